/*
 * Enemy that drifts on a sine and cosine path, flashes red when damaged and shoots at the player.
 * All its per-frame work happens inside draw, including movement, the attack timer and advancing
 * its single projectile, so it only acts while drawn.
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

public class Enemy {
	public float x, y;
	public float width, height;
	public float xSpeed, ySpeed, rad;
	public int hp = 80;
	public Animation anim;
	public float animTimer;
	public float attackCD;
	public IngameScreen game;
	
	private float dmgTimer;
	/**
	 * A copy, so tinting one enemy never alters the shared RED constant or other enemies.
	 */
	private Color color = new Color(Color.RED);

	public Enemy(float x, float y, IngameScreen s){
		Texture t = new Texture(Gdx.files.internal("enemy.png"));
		Array<TextureRegion> frames = new Array<TextureRegion>();
		for(int i = 0; i < 4; i++){
			frames.add(new TextureRegion(t, 30 * i, 0, 30, 16));
		}
		this.x = x;
		this.y = y;
		anim = new Animation(0.25f, frames);
		anim.setPlayMode(Animation.LOOP);
		game = s;
		rad = 0;
	}
	public void draw(SpriteBatch b){
		dmgTimer -= Gdx.graphics.getDeltaTime();
		if(dmgTimer < 0) dmgTimer = 0;
		// dmgTimer falls from 1 to 0 over one second, and green and blue rise with it, fading the
		// tint from red to white.
		color.g = 1 - dmgTimer;
		color.b = 1 - dmgTimer;
		color.r = 1;
		animTimer += Gdx.graphics.getDeltaTime();
		b.setColor(color);
		b.draw(anim.getKeyFrame(animTimer), x - width/2, y - height/2);
		b.setColor(Color.WHITE);
		attackCD += Gdx.graphics.getDeltaTime();
		// Over 2 s an attack is tried. attackCD is reduced only when a shot fires, by 0 to 6, so
		// out of range the attempt repeats every frame.
		if(attackCD > 2){
			attack();
		}
		
		rad += Gdx.graphics.getDeltaTime();
		// rad counts elapsed seconds, so the motion cycles about every 6.28 s at up to 100 units/s
		// across and 20 units/s vertically.
		xSpeed = (float) (100 * Math.sin(rad));
		ySpeed = (float) (20 * Math.cos(rad));
		
		x += xSpeed * Gdx.graphics.getDeltaTime();
		y += ySpeed * Gdx.graphics.getDeltaTime();
		
		if(projectile != null){
			projectile.draw(b);
		}
	}
	private void attack() {
		// Squared distance to the player's corner under 100000 means within about 316 units. A new
		// shot aimed at the player's centre replaces any shot in flight.
		if((y - game.player.y) * (y - game.player.y) + (x - game.player.x) * (x - game.player.x) <100000){
		projectile = new Projectile(this, x, y, -(x - game.player.x - game.player.width/2), -(y - game.player.y - game.player.height/2));
		attackCD -= 3 * Math.random() * 2;
		}
	}
	/**
	 * Projectile.hit sets this back to null after it strikes.
	 */
	Projectile projectile;
	public void takeDmg() {
		dmgTimer = 1;
		hp--;
	}
	
}
