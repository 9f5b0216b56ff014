/*
 * Enemy shot that flies at 100 units per second toward the player's position at firing time. Its
 * Enemy advances it by calling draw, which moves it and then tests for a hit.
 */
package com.dorrevex.canyousee;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

import visuals.Particle;

class Projectile {
	private Enemy enemy;
	// Static and loaded once, shared by every projectile.
	private static Texture tex;
	private float yspeed;
	private float xp;
	private float yp;
	private float xspeed;

	public Projectile(Enemy enemy, float x, float y, float xdir, float ydir){
		this.enemy = enemy;
		if(tex == null) tex = new Texture(Gdx.files.internal("particle2.png"));
		xp = x; yp = y;
		
		// Dividing by length / 100 rescales the direction to length 100. For example, (30, 40) has
		// length 50, scale 0.5, giving speed (60, 80).
		float scale = (float) Math.sqrt(xdir * xdir + ydir * ydir) / 100;
		xspeed = xdir / scale;
		yspeed = ydir / scale;
	}
	public void draw(SpriteBatch b){
		b.draw(tex, xp, yp);
		
		xp += xspeed* Gdx.graphics.getDeltaTime();
		yp += yspeed* Gdx.graphics.getDeltaTime();
		hit();
		System.out.println("asf");
	}
	public void hit(){
		// A hit is a squared distance under 400, within 20 units of the player's corner. dmg
		// starts at 30 to 59, and the loop breaks once it drops below 0, so 31 to 60 particles
		// with a non-null p are removed. If none are found, the game ends. The enemy's shot is
		// then cleared.
		if((yp - enemy.game.player.y) * (yp - enemy.game.player.y) + (xp - enemy.game.player.x) * (xp - enemy.game.player.x) < 400){
				int dmg =(int) (Math.random() * 30 +30);
				ArrayList<Particle> rem = new ArrayList<Particle>();
				for(Particle p :enemy.game.particles){
					if(p.p != null) {
						rem.add(p);
						if(--dmg < 0) break;
					}
				}
				if(rem.size() == 0){
					enemy.game.gameOver = true;
				}
				enemy.game.particles.removeAll(rem);
				enemy.game.player.takeDmg();
				enemy.projectile = null;
		}
	}
}
