/*
 * Player sprite and motion state. The actions write xspeed, yspeed and touchesGround. draw does
 * the per-frame upkeep: the red damage fade, "tap" bubbles, the animation clock, facing, and the
 * particle target that follows a touch.
 */
package com.dorrevex.canyousee;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import screens.IngameScreen;

public class Player{

	public static final float JUMPSPEED = 4;
	public float x, y;
	/**
	 * Width 24 matches the sprite frame width and the flip offset in draw.
	 */
	public final float width = 24;
	public final float height = 30;
	public float speed;
	public float MAX_SPEED = 2.5f;
	public float ACCELL = 8;
	/**
	 * Static, so every Player shares one animation clock.
	 */
	public static float frameTimer = 0;
	public boolean dir;
	public float xparticle, yparticle;
	public Animation anim;
	private int frameCount = 8;
	private float frameTime = 0.2f;
	
	public float xspeed, yspeed;
	public boolean touchesGround = false;
	
	public Player(IngameScreen s){
		Texture t = new Texture(Gdx.files.internal("image.png"));
		Array<TextureRegion> frames = new Array<TextureRegion>();
		for(int i = 0; i < frameCount; i++){
			// Eight 24 by 32 frames side by side at 0.2 s each make a 1.6 s loop.
			frames.add(new TextureRegion(t, (int)width * i, 0, (int)width, 32));
		}
		anim = new Animation(frameTime, frames);
		game = s;
		c = new Color(Color.WHITE);
	}
	public IngameScreen game;
	private float dmgTimer;
	private Color c;
	
	public void draw(SpriteBatch batch){
		dmgTimer -= Gdx.graphics.getDeltaTime();
		if(dmgTimer < 0) dmgTimer = 0;
		c.g = 1 - dmgTimer;
		c.b = 1 - dmgTimer;
		c.r = 1;
		// After 0.3 walking seconds from WalkAction, a one-second "tap" bubble is added at the
		// player's bottom centre and the count resets.
		if(currentDist> 0.3f){
			game.texts.add(new SpeechBubble(game.fnt, "tap", x + width/2, y, 1));
			currentDist = 0;
		}
		if(xspeed != 0){
			frameTimer += Gdx.graphics.getDeltaTime();
		}
		// Keeps the clock within one 1.6 s loop. It only advances while moving, so a stopped
		// player holds its frame.
		frameTimer %= frameCount * frameTime;
		// The 0.2 dead zone keeps facing steady while speed decays toward 0.
		if(xspeed > 0.2f) dir = true;
		if(xspeed < -0.2f) dir = false;
		batch.setColor(c);
		if(dir){
			batch.draw(anim.getKeyFrame(frameTimer), x, y);
		}
		else{
			// Negative width mirrors the frame, and drawing from x + width keeps it at the same
			// place.
			batch.draw(anim.getKeyFrame(frameTimer), x + width, y, -width, height);
		}
		rdist -= Gdx.graphics.getDeltaTime() * 10;
		batch.setColor(Color.WHITE);
		
		if(rdist < 50){
			rdist = 50;
		}
		
		if(Gdx.input.isTouched()){
			// Halves the screen coordinates around the camera, with y flipped, to reach world
			// space, then adds up to 25 units of jitter each way.
			xparticle = (float) (game.camera.position.x - 200 + Gdx.input.getX() / 2 + Math.random() * 50 - 25);
			yparticle = (float) (game.camera.position.y + 150- Gdx.input.getY() / 2 + Math.random() * 50 - 25);
			rdist = 70;
		}
		else{
			// With no touch the particle target is the player's centre.
			xparticle = x + width/2;
			yparticle = y + height/2;
		}
	
	}
	public float currentDist = 0;
	public int taps = 0;
	public float rdist = 30;
	public void takeDmg() {
		// draw rewrites r, g and b from dmgTimer every frame, so what shows is the one-second red
		// fade.
		c = new Color(Color.RED);
		dmgTimer = 1;
	}
	
}
