/*
 * Starts the game by building the two level screens in order, a game-over screen and the main
 * menu, which is shown first. It then loads two music tracks, plays the first and sets the second
 * to repeat.
 */
package screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

import java.util.ArrayList;

public class SeeGame extends Game {

	MainMenu mainMenu;
	/**
	 * Level screens, with index 0 for level one and index 1 for level two.
	 */
	protected ArrayList<IngameScreen> levels;
	protected GameOverScreen gameOver; 
	public Music intro;
	public Music loop;
	
	@Override
	public void create() {
		levels = new ArrayList<IngameScreen>();
		levels.add(new LevelOne(this));
		levels.add(new LevelTwo(this));
		gameOver = new GameOverScreen();
		
		mainMenu = new MainMenu(this);
		this.setScreen(mainMenu);
		
		intro = Gdx.audio.newMusic(Gdx.files.internal("intro.ogg"));
		loop = Gdx.audio.newMusic(Gdx.files.internal("loop.ogg"));
		intro.play();
		loop.setLooping(true);
	}

}
