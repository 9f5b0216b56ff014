/*
 * Draws an animated torch at a fixed position. The first torch builds a shared looping animation
 * from six 16x16 frames taken left to right from one image strip. Each torch keeps its own elapsed
 * time to pick its current frame.
 */
package visuals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class Torch {
	public float x;
	public float y;
	private static Animation anim;
	/**
	 * Seconds this torch has been animating.
	 */
	private float frames;
	public Torch(float x, float y) {
		this.x = x;
		this.y = y;
		if(anim == null) {
			Texture t = new Texture(Gdx.files.internal("fackel.png"));
			Array<TextureRegion> frames = new Array<TextureRegion>();
			for(int i = 0; i<6; i++) {
				frames.add(new TextureRegion(t, 16*i,0,16,16));
			}
			// Each frame shows for 0.16 seconds, so the loop lasts 0.96 seconds.
			anim = new Animation(0.16f, frames);
		}	

	}
	
	public void draw(SpriteBatch b) {
		frames+=Gdx.graphics.getDeltaTime();
		b.draw(anim.getKeyFrame(frames, true),x,y);
	}
}
