/*
 * Plays level one, and briefly level two, through GdxTest's windowless game loop. The tests cover
 * map loading, walking, jumping and respawning, reading, particles, enemy fire, beating enemies,
 * moving on at the end area, doors and music. Each test starts from a new game showing level one,
 * and most first call land() so the player stands still on the floor. Tests steer by setting the
 * held keys, the pointer fields or object positions directly and then rendering frames.
 */
package screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import actions.Action;
import actions.DoorOpenAction;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.dorrevex.canyousee.Door;
import com.dorrevex.canyousee.Enemy;
import com.dorrevex.canyousee.Player;
import com.dorrevex.canyousee.SKILLS;
import com.dorrevex.canyousee.SpeechBubble;

import org.junit.Before;
import org.junit.Test;

import visuals.Particle;

public class LevelTest extends GdxTest {
	private IngameScreen level;
	private Player player;

	@Before
	public void openLevelOne() {
		level = game.levels.get(0);
		game.setScreen(level);
		player = level.player;
	}

	/** Runs frames until the player stands on the floor. */
	private void land() {
		// The wait is capped at 200 frames. The floor counts as reached once touchesGround is set
		// and y is below 32.2, and five more frames let the player settle.
		for (int i = 0; i < 200 && !(player.touchesGround && player.y < 32.2f); i++) {
			game.render();
		}
		frames(5);
	}

	/**
	 * Matches exact rectangle corners, so only tiles placed at exactly these coordinates count.
	 */
	private boolean wallAt(float x, float y) {
		for (Rectangle r : level.walls) {
			if (r.x == x && r.y == y) return true;
		}
		return false;
	}

	/**
	 * Counts particles whose p is set. The particle test shows p becomes the player once a loose
	 * particle is picked up.
	 */
	private int owned() {
		int n = 0;
		for (Particle p : level.particles) {
			if (p.p != null) n++;
		}
		return n;
	}

	@Test
	public void levelOneOpensWithItsMapThingsAndPlayerOnTheFloor() {
		// 200 floor tiles, 20 + 17 + 15 step tiles and the two boundary blocks.
		assertEquals(254, level.walls.size());
		// There is no tile at (1264, 32), so the step's first tile sits at x 1280.
		assertTrue(wallAt(0, 0) && wallAt(1584, 16) && wallAt(1280, 32) && wallAt(1360, 64));
		assertFalse(wallAt(1264, 32) || wallAt(0, 32));
		assertTrue(wallAt(-800, -400) && wallAt(1600, -400));
		assertEquals("TestBook", level.books.get(0).text);
		assertEquals(3, level.enemies.size());
		assertEquals(300, level.particles.size());
		assertEquals(1, level.texts.size);

		land();
		assertEquals(32, player.y, 0.2f);
		assertTrue(player.touchesGround);
	}

	@Test
	public void walkingSpeedsUpIsStoppedByWallsAndSlowsDown() {
		land();
		float x = player.x;
		held.add(Keys.RIGHT);
		frames(30);
		// Thirty frames of RIGHT must reach MAX_SPEED exactly, with no tolerance.
		assertEquals(player.MAX_SPEED, player.xspeed, 0);
		assertTrue(player.x > x + 40);
		assertArrayEquals("sprites use the camera the shapes use", level.camera.combined.val, level.batch.getProjectionMatrix().val, 0);
		assertEquals("a tap bubble joins the notice", 2, level.texts.size);

		// Placed just left of the step tile at x 1280, the player keeps walking right but must
		// stop with x above 1250 and at most 1256.
		player.x = 1240;
		frames(30);
		assertTrue(player.x <= 1256 && player.x > 1250);
		held.clear();
		frames(30);
		// With no key held, 30 frames must bring xspeed back to exactly 0.
		assertEquals(0, player.xspeed, 0);
	}

	@Test
	public void jumpingOnceFromTheGroundAndRespawning() {
		land();
		held.add(Keys.UP);
		float top = 0;
		// Keeps the highest y over 80 frames. From the floor at 32 the jump must rise above 70,
		// and the player must be back on the ground afterwards.
		for (int i = 0; i < 80; i++) {
			game.render();
			top = Math.max(top, player.y);
		}
		assertTrue(top > 70);
		assertTrue(player.touchesGround);
		frames(40);
		assertEquals("holding UP does not jump again", 32, player.y, 0.2f);

		held.clear();
		// With SEEING at 0, a full press of UP leaves the player on the floor, so jumping here
		// depends on that skill's status.
		SKILLS.SEEING.setStatus(0);
		press(Keys.UP);
		assertEquals(32, player.y, 0.2f);

		// Dropping below y 0 respawns the player at (50, 100) on the next frame, and holding DEL
		// does the same from anywhere.
		player.y = -1;
		frames(1);
		assertEquals(50, player.x, 0.01f);
		assertEquals(100, player.y, 0.5f);
		land();
		player.x = 300;
		held.add(Keys.DEL);
		frames(1);
		assertEquals(50, player.x, 0.01f);
		assertEquals(100, player.y, 0.5f);
	}

	@Test
	public void readingTheBookOnlyWhenNear() {
		land();
		// At the start position DOWN adds no bubble. At x 230, near the book, it adds one.
		press(Keys.DOWN);
		assertEquals(1, level.texts.size);

		player.x = 230;
		press(Keys.DOWN);
		assertEquals(2, level.texts.size);
		SpeechBubble read = level.texts.peek();
		// At 1/60 s a frame this is 6 seconds plus 2 frames, after which the bubble opened by
		// reading must be gone.
		frames(6 * 60 + 2);
		assertFalse(level.texts.contains(read, true));
	}

	@Test
	public void particlesJoinThePlayerAndFollowThePointer() {
		land();
		Particle loose = level.particles.get(299);
		assertSame(null, loose.p);
		// The loose particle is put 60 right of and 15 above the player and primed, so walking
		// right picks it up.
		loose.x = player.x + 60;
		loose.y = player.y + 15;
		loose.prime();
		held.add(Keys.RIGHT);
		frames(40);
		assertSame(player, loose.p);

		held.clear();
		touched = true;
		// (700, 300) on the 800x600 screen is 300 pixels right of centre and level with it. Owned
		// particles must gather within 40 of camera x + 150 and camera y, so the test expects one
		// world unit per two screen pixels.
		touchX = 700;
		touchY = 300;
		frames(150);
		float x = 0, y = 0;
		for (Particle p : level.particles) {
			if (p.p != null) {
				// Dividing each term by owned() builds the mean, and owned() recounts every
				// particle on each pass.
				x += p.x / owned();
				y += p.y / owned();
			}
		}
		assertEquals(level.camera.position.x + 150, x, 40);
		assertEquals(level.camera.position.y, y, 40);
	}

	@Test
	public void enemyFireTakesParticlesThenEndsTheGame() {
		land();
		int before = owned();
		Enemy e = level.enemies.get(0);
		e.x = player.x + 60;
		e.y = player.y + 15;
		// The enemy is put next to the player with its cooldown cut to 2, and the loop waits up to
		// 300 frames for the owned count to drop. One hit must take between 31 and 60 particles.
		e.attackCD = 2;
		for (int i = 0; i < 300 && owned() == before; i++) {
			game.render();
		}
		assertTrue(before - owned() >= 31 && before - owned() <= 60);
		int textures = Texture.getNumManagedTextures();
		before = owned();
		e.x = player.x + 60;
		e.y = player.y + 15;
		e.attackCD = 2;
		for (int i = 0; i < 300 && owned() == before; i++) {
			game.render();
		}
		// A second shot must leave the managed texture count unchanged.
		assertEquals("a new shot loads no texture", textures, Texture.getNumManagedTextures());

		// With no particles left, the next hit must switch to the game-over screen within 300
		// frames. The extra frame then renders that screen.
		level.particles.clear();
		e.x = player.x + 60;
		e.y = player.y + 15;
		e.attackCD = 2;
		for (int i = 0; i < 300 && game.getScreen() == level; i++) {
			game.render();
		}
		assertSame(game.gameOver, game.getScreen());
		frames(1);
	}

	@Test
	public void aBeatenEnemyGoesAndSeeingGrows() {
		Enemy e = level.enemies.get(1);
		// Eighty hits beat enemy 1 without any frames between them. The next frame removes it,
		// leaving 2 enemies, and SEEING becomes 2.
		for (int i = 0; i < 80; i++) {
			e.takeDmg();
		}
		frames(1);
		assertFalse(level.enemies.contains(e));
		assertEquals(2, level.enemies.size());
		assertEquals(2, SKILLS.SEEING.getStatus());
	}

	@Test
	public void theEndAreaLeadsOnOnlyWhenEveryEnemyIsGone() {
		land();
		// The end area near (1370, 80) leads on only once the enemy list is empty. Level one leads
		// to level two, and level two leads to the game-over screen.
		player.x = 1370;
		player.y = 80;
		frames(3);
		assertSame(level, game.getScreen());
		level.enemies.clear();
		frames(1);
		IngameScreen two = game.levels.get(1);
		assertSame(two, game.getScreen());

		player = two.player;
		land();
		two.enemies.clear();
		player.x = 1370;
		player.y = 80;
		frames(1);
		assertSame(game.gameOver, game.getScreen());
	}

	@Test
	public void doorsOpenWithTheSkillAndSink() {
		// The door is added both as a door and as a wall. With OPENDOORS at 0 the action returns
		// false and the door stays shut.
		Door d = new Door(400, 32);
		level.doors.add(d);
		level.walls.add(d.rect);
		Action open = Action.createInteractAction(player, d);
		assertTrue(open instanceof DoorOpenAction);
		SKILLS.OPENDOORS.setStatus(0);
		assertFalse(open.executeAction() || d.open);
		SKILLS.OPENDOORS.setStatus(1);
		assertTrue(open.executeAction() && d.open);

		frames(1);
		// The door's rectangle shrinks a little each frame, below 180 after one frame and to 0
		// within 151. OpenDoor then takes it out of both lists.
		assertTrue(d.rect.height < 180);
		frames(150);
		assertEquals(0, d.rect.height, 0);
		level.OpenDoor(d);
		assertFalse(level.walls.contains(d.rect) || level.doors.contains(d));
	}

	@Test
	public void theLoopStartsOnceTheIntroHasFinished() {
		// The intro mock reports playing for two frames, during which the loop must not start.
		// Once it stops, the loop plays with looping turned on.
		when(game.intro.isPlaying()).thenReturn(true);
		frames(2);
		verify(game.loop, never()).play();
		when(game.intro.isPlaying()).thenReturn(false);
		frames(1);
		verify(game.loop).play();
		verify(game.loop).setLooping(true);
	}
}
