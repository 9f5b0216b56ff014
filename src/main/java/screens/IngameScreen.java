/*
 * Runs one level: show resets the skill levels, builds the key map, camera, batch, player,
 * particle list and font, then calls the fillMap hook, which is empty here, so a subclass must
 * create walls, doors, books, interactables, torches, triggers, map, background, shapeRenderer and
 * newRect before render uses them. Each frame, render runs input, then axis-by-axis wall
 * collision, then the camera follow, then draws everything under a darkness overlay chosen by the
 * SEEING skill, checks triggers and finally switches to the game-over screen if the flag is set.
 * Player, walls, enemies, particles and texts are public so that other objects can reach them
 * through this screen.
 */
package screens;

import actions.Action;
import actions.JumpAction;
import actions.WalkAction;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.dorrevex.canyousee.Book;
import com.dorrevex.canyousee.Door;
import com.dorrevex.canyousee.Enemy;
import com.dorrevex.canyousee.Interactable;
import com.dorrevex.canyousee.Player;
import com.dorrevex.canyousee.SKILLS;
import com.dorrevex.canyousee.SpeechBubble;
import com.dorrevex.canyousee.TriggerArea;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import visuals.Particle;
import visuals.Torch;

/*
 * This is a Screen+Game class. So basically it handles the game logic
 * and rendering for a certain level
 * */


public class IngameScreen implements Screen {
	/**
	 * GRAV is added to the vertical speed once per second of frame time, and MIN_INTERACT_DIST2 is
	 * a squared distance, so 70 * 70 means a 70 unit reach compared against getDist2 without a
	 * square root.
	 */
	protected static final float GRAV = -10, MIN_INTERACT_DIST2 = 70 * 70;
	/**
	 * Parallax factors: the background moves at 0.4 of the camera's motion and the foreground at
	 * 1.25 of it.
	 */
	protected static final float PARA_X_BG = 0.4f, PARA_Y_BG=0.4f, PARA_X_FG=1.25f, PARA_Y_FG=1.25f;
	
	/**
	 * Created in show with half the window size, so an 800 by 600 window shows 400 by 300 world
	 * units.
	 */
	public OrthographicCamera camera;
	protected SpriteBatch batch;
	
	public Player player;
	
	/**
	 * Maps a logical action key (LEFT, RIGHT, SPACE, ENTER) to the physical key polled in
	 * processInput, so SPACE and ENTER here only name the jump and interact actions.
	 */
	protected HashMap<Integer, Integer> keys;
	protected Array<Integer> possibles;
	
	public ArrayList<Rectangle> walls;
	protected ArrayList<Door> doors;
	protected ArrayList<Book> books;
	protected ArrayList<Interactable> interactables;
	
	protected ShapeRenderer shapeRenderer;
	/**
	 * Probe box for collision: newRect is the player's box shifted by its speed along one axis at
	 * a time; fillMap gives it the player's size.
	 */
	protected float xnew, ynew;
	protected boolean movX, movY;
	protected Rectangle newRect;
	
	protected Texture background, foreground;
	protected Array<Texture> obscuring;
	
	/**
	 * True while the key was up on the last frame, so interacting fires once per press and not on
	 * every held frame; spaceFlipFlop does the same for jumping.
	 */
	protected boolean enterFlipFlop;
	public BitmapFont fnt;
	
	protected ArrayList<Torch> torches;
	protected Array<TriggerArea> triggers;
	
	public ArrayList<Enemy> enemies;
	
	protected Texture map;
	public Array<SpeechBubble> texts;
	
	protected boolean spaceFlipFlop;
	/**
	 * Actions gathered during one processInput call, cleared at its start and executed at its end.
	 */
	protected ArrayList<Action> toDo;
	
	protected SeeGame game;
	
	public ArrayList<Particle> particles;
	
	/**
	 * Only the enemy list is made here; all other state is built in show.
	 */
	public IngameScreen(SeeGame game){
		this.game = game;
		enemies = new ArrayList<Enemy>();
	}
	
	/**
	 * Places the bubble 10 units above the player's head, centred horizontally; it needs fnt,
	 * texts and player, which show creates.
	 */
	public void notice(String t){
		texts.add(new SpeechBubble(fnt, t, player.x+player.width/2, player.y+player.height+10, 8));
	}


	/**
	 * Empty hooks for a level subclass to fill.
	 */
	protected void fillTriggers() {
		
	}

	protected void fillWalls() {
		
	}


	/**
	 * Builds the map from a logical action key to the physical key that is polled. The shuffle
	 * over the keys A to D still runs, but every entry ends up with a fixed key, so the
	 * controls are LEFT, RIGHT, UP for jump and DOWN for interact.
	 */
	protected void randomizeButtons() {
		possibles = new Array<Integer>();
		for(int i=Keys.A; i<=Keys.D; i++){
			possibles.add(i);
		}
		
		// each random assignment is immediately replaced by a fixed key
		keys = new HashMap<Integer,Integer>();
		// Math.random is below 1, so the cast yields an index from 0 to size minus 1; with four
		// keys left, num is 0 to 3.
		int num = (int) (Math.random() * possibles.size);
		keys.put(Keys.LEFT, possibles.get(num));
		keys.put(Keys.LEFT, Keys.LEFT);
		possibles.removeIndex(num);
		num = (int) (Math.random() * possibles.size);
		keys.put(Keys.RIGHT, possibles.get(num));
		keys.put(Keys.RIGHT, Keys.RIGHT);
		possibles.removeIndex(num);
		num = (int) (Math.random() * possibles.size);
		keys.put(Keys.SPACE, possibles.get(num));
		keys.put(Keys.SPACE, Keys.UP);
		possibles.removeIndex(num);
		num = (int) (Math.random() * possibles.size);
		keys.put(Keys.ENTER, possibles.get(num));
		keys.put(Keys.ENTER, Keys.DOWN);
		possibles.removeIndex(num);
	}
	
	@Override
	public void dispose() {
		// Frees the batch, the font and the four overlay textures.
		batch.dispose();
		fnt.dispose();
		for(Texture t : obscuring) t.dispose();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Input runs before physics so this frame's speeds are applied, and the camera follows the
		// position the physics just produced.
		processInput();	
		processPhysics();
		followCamera();
		
		// Set after followCamera so every batch.begin in this frame uses the camera matrix that
		// renderShapes uses.
		this.batch.setProjectionMatrix(camera.combined);
		
		renderBack();
		
		renderShapes();
		this.batch.begin();
		player.draw(batch);
		
		for(Door d : doors){			
			d.draw(batch);
		}
		
		for(Book b : books){			
			b.draw(batch);
		}
		
		for(Torch t : torches){
			t.draw(this.batch);
		}
		
		for(Enemy e: enemies){
			e.draw(batch);
		}
		
		// Removes at most one dead enemy per frame and breaks straight away, so the loop never
		// continues over a list it has just changed; each kill raises SEEING by one.
		for(Enemy e : enemies){
			if(e.hp <= 0){
				enemies.remove(e);
				SKILLS.SEEING.increaseStatus();
				break;
			}
		}
		
		// The overlay index is the SEEING level capped at 3, so levels 0 to 3 pick obs0 to obs3
		// and any higher level keeps obs3; it is drawn with its corner 400 left and 300 below the
		// player's centre.
		batch.draw(obscuring.get(Math.min(3, SKILLS.SEEING.getStatus())), player.x-400+player.width/2, player.y-300+player.height/2);
		
		for(SpeechBubble b : texts){
			b.draw(batch);
		}
		
		for(Particle p : particles){
			p.draw(batch);
		}
		
		// A bubble is dropped once its dur is exactly 0, one per frame, with the same break as the
		// enemy removal.
		for(SpeechBubble b : texts)
			if(b.dur == 0){
				texts.removeValue(b, true);
				break;
			}
		
		batch.end();
		
		checkTriggers();
		
		if(gameOver)
			game.setScreen(game.gameOver);
		
	}
	/**
	 * Set from outside; both processInput and render check it and switch to the game-over screen.
	 */
	public boolean gameOver=false;
	protected void checkTriggers() {
		// No trigger can fire while any enemy is alive.
		if(enemies.size() != 0)
			return;
		
		for(TriggerArea t: triggers){
			// The first trigger whose rectangle holds the player's centre fires and is then
			// removed, so it fires only once.
			if(t.rect.contains(player.x+player.width/2, player.y+player.height/2)){
				t.trigger(player, this);
				triggers.removeValue(t, true);
				break;
			}
		}
	}

	protected void renderShapes() {
		// Uses the camera matrix so the door boxes line up with the sprites drawn in world units.
		shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.BLACK);
        for(Door d : doors){
			shapeRenderer.rect(d.rect.x, d.rect.y,
					d.rect.width, d.rect.height);
		}
        shapeRenderer.end();
	}

	protected void renderBack() {
		batch.begin();
		renderBackground();
		batch.draw(map, 0, 0);
		batch.end();
	}

	protected void renderBackground(){
		// For example, with the camera at x 500 the background is drawn at -600 + 500 * 0.4 =
		// -400.
		batch.draw(background, -600 + camera.position.x * PARA_X_BG, -400 + camera.position.y * PARA_Y_BG);
	}
	
	
	/**
	 * Draws four foreground copies at plus or minus 200 in x and 150 in y, shifted by camera times
	 * 1.25 and snapped to 400 by 300 cells; with the camera at x 900, floor(2.25) * 400 = 800, so
	 * the first copy sits at -200 + 1125 + 800 = 1725.
	 */
	protected void renderForeground(){
		batch.draw(foreground, -200 + camera.position.x * PARA_X_FG + (int)Math.floor((camera.position.x/400))*400, -150 + camera.position.y * PARA_Y_FG + (int)Math.floor((camera.position.y/300))*300 );
		batch.draw(foreground, 200 + camera.position.x * PARA_X_FG + (int)Math.floor((camera.position.x/400))*400, -150 + camera.position.y * PARA_Y_FG + (int)Math.floor((camera.position.y/300))*300 );
		batch.draw(foreground, -200 + camera.position.x * PARA_X_FG + (int)Math.floor((camera.position.x/400))*400, 150 + camera.position.y * PARA_Y_FG + (int)Math.floor((camera.position.y/300))*300 );
		batch.draw(foreground, 200 + camera.position.x * PARA_X_FG + (int)Math.floor((camera.position.x/400))*400, 150 + camera.position.y * PARA_Y_FG + (int)Math.floor((camera.position.y/300))*300 );

	}

	protected void followCamera() {
		// The camera closes a share of the gap each frame, at 2 per second horizontally: with a
		// 100 unit gap and a 0.016 second frame it moves 3.2 units. It follows to the right at
		// once but moves left only after the player is more than 50 units left of centre.
		if(player.x - camera.position.x > 0)
			camera.position.x += (player.x - camera.position.x) * Gdx.graphics.getDeltaTime() * 2;
		else if(player.x - camera.position.x < -50){
			camera.position.x += (player.x - camera.position.x) * Gdx.graphics.getDeltaTime() * 2;
		}
		// Vertically it tracks the player's top edge with a 20 unit dead zone each way, at half
		// the horizontal rate.
		if (player.y + player.height - camera.position.y > 20)
			camera.position.y += (player.y + player.height - camera.position.y) * Gdx.graphics.getDeltaTime() * 1;
		else if (player.y + player.height - camera.position.y < -20)
			camera.position.y += (player.y + player.height - camera.position.y) * Gdx.graphics.getDeltaTime() * 1;
		camera.update();
	}

	protected void processInput() {
		this.toDo.clear();
		// Debug key: sends the player back to the spawn point and applies damage.
		if (Gdx.input.isKeyPressed(Keys.DEL)){
			this.player.x = 50;
			this.player.y = 100;
			this.player.takeDmg();
		}
		if (Gdx.input.isKeyPressed(keys.get(Keys.RIGHT))){
			toDo.add(new WalkAction(player, SKILLS.WALKING,Keys.RIGHT));
		}
		if (Gdx.input.isKeyPressed(keys.get(Keys.LEFT))){
			toDo.add(new WalkAction(player, SKILLS.WALKING,Keys.LEFT));
		}
		// With neither direction held, a WalkAction with -1 is queued; with both held, both walk
		// actions are queued.
		if (!Gdx.input.isKeyPressed(keys.get(Keys.RIGHT)) && !Gdx.input.isKeyPressed(keys.get(Keys.LEFT))) {
			toDo.add(new WalkAction(player, SKILLS.WALKING,-1));
		}
		// Jumping needs SEEING above 0, and each new press raises JUMPING by one before the jump
		// is queued.
		if(Gdx.input.isKeyPressed(keys.get(Keys.SPACE)) && SKILLS.SEEING.getStatus() != 0){
			if(spaceFlipFlop){
				SKILLS.JUMPING.increaseStatus();
				toDo.add(new JumpAction(player, SKILLS.JUMPING));
			}
			spaceFlipFlop = false;
		}
		else{
			spaceFlipFlop = true;
		}
		// Interacting needs JUMPING above 0; with nothing in reach the interactable is null, and
		// any null action is skipped in the execute loop.
		if(Gdx.input.isKeyPressed(keys.get(Keys.ENTER)) && SKILLS.JUMPING.getStatus() != 0){
			if(enterFlipFlop)
				toDo.add(Action.createInteractAction(player, findCloseInteractable()));
			enterFlipFlop = false;
		}
		else{
			enterFlipFlop = true;
		}
		// Once per touch, sets the player's rdist to 100 and makes every particle with a non-null
		// p roam.
		if(Gdx.input.isTouched()){
			if(touchFlipFlop){
				player.rdist = 100;
				for(Particle p : particles){
					if(p.p != null) p.roam();
				}
			}
			touchFlipFlop = false;
		}
		else
			touchFlipFlop = true;

		for(Action a : toDo){
			if(a != null){
				a.executeAction();
			}
		}
		
		// Starts the loop track once neither the intro nor the loop is playing.
		if(!game.intro.isPlaying() && !game.loop.isPlaying()){
			game.loop.play();
		}
		
		if(gameOver)
			game.setScreen(game.gameOver);
	}
	private boolean touchFlipFlop;

	protected Interactable findCloseInteractable() {
		// Returns the first interactable in list order that is within reach, not the nearest one,
		// or null if none is.
		for(Interactable i: interactables){
			if(i.getDist2(player) < MIN_INTERACT_DIST2){
				return i;
			}
		}
		return null;
	}
	
	//d should be a door that is in the doors collection
	public void OpenDoor(Door d){
		// Removing the door's rectangle from walls is what lets the player pass through.
		walls.remove(d.rect);
		doors.remove(d);
	}

	
	protected void processPhysics() {
		// Death
		if (player.y < 0){
			player.x = 50;
			player.y = 100;
			 for(Particle p : particles){
				 if(Math.random() < 0.5){
				 	p.p = null;
				 	p.prime();
				 }
			}
		}
		// X and y are tested separately, so a wall blocking one axis still lets the player slide
		// along the other; a blocked axis sets that speed to 0.
		newRect.x = player.x + player.xspeed;
		newRect.y = player.y;				
		movX = true;		
		for(Rectangle r: walls){
			if (r.overlaps(newRect)){				
				movX = false;
			}			
		}
		if (movX){
			player.x = newRect.x;
		} else {
			player.xspeed = 0;
		}
		
		newRect.x = player.x;
		newRect.y = player.y + player.yspeed;				
		movY = true;
		for(Rectangle r: walls){
			if (r.overlaps(newRect)){				
				movY = false;
			}
			
		}
		if (movY){
			player.y = newRect.y;
			// Gravity adds only while the vertical move succeeds, so the speed does not build up
			// while standing.
			player.yspeed += Gdx.graphics.getDeltaTime() * GRAV;
		} else {
			// Blocked while falling or at rest counts as landing; blocked while moving up is a
			// head bump and clears touchesGround.
			if(player.yspeed <= 0)
				player.touchesGround = true;
			else
				player.touchesGround = false;
			player.yspeed = 0;
		}
		
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {
		// When shown again, the batch, font and overlays made last time are freed first.
		if(batch != null) dispose();
		// Skill levels are reset each time the screen is shown. fillMap must run after the player
		// and particles exist, because it reads player.width and player.height and adds to the particle
		// list.
		this.randomizeButtons();
		SKILLS.WALKING.setStatus(1);
		SKILLS.JUMPING.setStatus(5);
		SKILLS.OPENDOORS.setStatus(1);
		SKILLS.SEEING.setStatus(1);
		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();
		// Viewport of half the window size in world units.
		camera = new OrthographicCamera(w / 2, h / 2);
		batch = new SpriteBatch();
		player = new Player(this);
		player.x = 50;
		player.y = 100;
		particles = new ArrayList<Particle>();
		
		fnt = new BitmapFont(Gdx.files.internal("mainfont.fnt"), false);
		texts = new Array<SpeechBubble>();
		
		fillMap();
		toDo = new ArrayList<Action>();
	
		// Kept in order so that the SEEING level indexes the matching overlay.
		this.obscuring = new Array<Texture>();
		obscuring.add(new Texture(Gdx.files.internal("obs0.png")));
		obscuring.add(new Texture(Gdx.files.internal("obs1.png")));
		obscuring.add(new Texture(Gdx.files.internal("obs2.png")));
		obscuring.add(new Texture(Gdx.files.internal("obs3.png")));
		
		
		
	}

	protected void fillMap() {
		
	}




	@Override
	public void hide() {

	}

}
