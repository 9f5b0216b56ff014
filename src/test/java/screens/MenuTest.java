/*
 * Checks the main menu of a new game. The intro plays on create, holding UP and DOWN for the first
 * 10 frames changes nothing, and after a SPACE press DOWN quits while UP opens level one.
 */
package screens;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

import org.junit.Test;

public class MenuTest extends GdxTest {

	@Test
	public void menuWaitsForTheFlashThenStartsOrQuits() {
		assertTrue(game.getScreen() instanceof MainMenu);
		verify(game.intro).play();

		held.add(Keys.UP);
		held.add(Keys.DOWN);
		frames(10);
		assertSame(game.mainMenu, game.getScreen());
		verify(Gdx.app, never()).exit();
		held.clear();

		// SPACE is held for one frame and released for one before DOWN and UP are acted on.
		press(Keys.SPACE);
		held.add(Keys.DOWN);
		frames(1);
		verify(Gdx.app).exit();
		held.clear();
		held.add(Keys.UP);
		frames(1);
		assertSame(game.levels.get(0), game.getScreen());
	}
}
