/*
 * Shows the title: a flash image for 5 seconds, which SPACE cuts short, then the intro image, with
 * a credits overlay while RIGHT is held. After the flash, UP opens the first level and DOWN quits.
 */
package screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MainMenu implements Screen {

	private Texture tex;
	private SpriteBatch batch;
	private OrthographicCamera cam;
	private SeeGame game;
	private Texture flash;
	private double flashtimer;
	private Texture credits;
	
	public MainMenu(SeeGame game) {
		this.game = game;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.setProjectionMatrix(cam.combined);
		batch.begin();
		if (flashtimer > 0) {
			batch.draw(this.flash, -200, -150);
		} else {
			batch.draw(this.tex, -200, -150);
			if (Gdx.input.isKeyPressed(Keys.RIGHT)) batch.draw(this.credits, -200, -150);
		}
		batch.end();
		// The timer counts down by frame time; the UP and DOWN checks need it strictly below 0, so
		// after SPACE sets it to 0 they work from the next frame on.
		flashtimer -= delta;
		if (Gdx.input.isKeyPressed(Keys.SPACE))flashtimer=0;
		

		if(Gdx.input.isKeyPressed(Keys.UP) && flashtimer< 0) game.setScreen(game.levels.get(0));
		if(Gdx.input.isKeyPressed(Keys.DOWN) && flashtimer<0)Gdx.app.exit();
	}
	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		this.tex = new Texture(Gdx.files.internal("intro.png"));
		this.flash = new Texture(Gdx.files.internal("intro_flash.png"));
		this.credits = new Texture(Gdx.files.internal("intro_credits.png"));
		this.flashtimer = 5;
		this.batch = new SpriteBatch();
		// A 400 by 300 view centred on the origin, so drawing at -200, -150 places an image's
		// corner at the bottom-left of the screen.
		this.cam = new OrthographicCamera(400, 300);
		cam.update();
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}
	@Override
	public void dispose() {

	}

}
