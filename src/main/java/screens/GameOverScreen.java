/*
 * Shows a black screen with the words "Game Over" centred on it. show() builds the sprite batch,
 * the camera and the font that render() then uses, so show() must run before the first render().
 * Every other lifecycle method does nothing.
 */
package screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class GameOverScreen implements Screen {

	private SpriteBatch batch;
	private OrthographicCamera cam;
	private BitmapFont fnt;

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.setProjectionMatrix(cam.combined);
		batch.begin();
		// The font draws down from y, so half the bounds centre the words on the origin.
		fnt.draw(batch, "Game Over", -fnt.getBounds("Game Over").width/2, fnt.getBounds("Game Over").height/2);
		batch.end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		this.batch = new SpriteBatch();
		// The camera's view is 400 by 300 units centred on the origin, so x runs from -200 to 200
		// and y from -150 to 150 whatever the window size, since resize() is empty.
		this.cam = new OrthographicCamera(400, 300);
		cam.update();
		this.fnt = new BitmapFont(Gdx.files.internal("mainfont.fnt"), false);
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
