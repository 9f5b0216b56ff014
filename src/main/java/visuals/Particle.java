/*
 * Moves and draws small particles that either swarm around a player's particle target or drift
 * around a fixed start point when no player is set. Each draw call steers the velocity, may damage
 * a nearby enemy, captures the screen's player when close, draws the sprite tinted by wall
 * overlap, then moves by velocity times frame time. Player-less particles need prime called after
 * x and y are set, because the constructor copies the still-zero x and y into the start point.
 */
package visuals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.dorrevex.canyousee.Enemy;
import com.dorrevex.canyousee.Player;

import java.util.Iterator;

import screens.IngameScreen;

public class Particle{

	public float x;
	public float y;
	public float xdir;
	public float ydir;
	private float xs;
	private float ys;
	public Color color;
	private static Texture t;
	public Player p;
	private boolean draw;
	private boolean roam;
	private IngameScreen game;
	private float attack;
	private static Texture t2;
	
	public Particle(Color c, Player p, IngameScreen game) {
		this.game = game;
		this.p = p;
		color = c;
		if(t == null)t = new Texture(Gdx.files.internal("particle.png"));
		if(t2 == null)t2 = new Texture(Gdx.files.internal("particle2.png"));
		if(p!=null) {
			x = p.x;
			y = p.y;
		}else {
			xs = x;
			ys = y;
		}
		// Initial velocity on each axis falls in the range -25 to 25 units per second.
		xdir = (float) ((Math.random()*50)-25);
		ydir = (float) ((Math.random()*50)-25);
	}
	
	public void prime() {
		xs = x;
		ys = y;
	}
	
	public void draw(SpriteBatch b) {
		if(p!=null) {
			if(Math.abs(y-p.yparticle)<50 && Math.abs(x-p.xparticle)<50) {
				roam = true;
				xdir += (float) ((Math.random()*30)-15);
				ydir += (float) ((Math.random()*30)-15);
			}
			// Steering back sets velocity to the negated offset scaled by 0.8 to 1.3. A particle
			// 20 units right of the target gets an xdir between -16 and -26.
			if(!roam || !((this.y-p.yparticle)*(this.y-p.yparticle)+(this.x-p.xparticle)*(this.x-p.xparticle)<p.rdist*p.rdist)) {	//wenn nicht mehr im random bereich
				roam = false;
				xdir = -(x-p.xparticle)*(((float)Math.random() * 0.5f) + 0.8f);
				ydir = -(y-p.yparticle)*(((float)Math.random() * 0.5f) + 0.8f);
			} 
			attack+= Gdx.graphics.getDeltaTime();
			// The timer resets only on a hit, so after 5 seconds it checks every frame until an
			// enemy is within 10 units.
			if(attack > 5) {
				for(Enemy e : p.game.enemies){
					if((this.y-e.y)*(this.y-e.y)+(this.x-e.x)*(this.x-e.x) < 10*10) {
						e.takeDmg();
						attack = 0;
						break;
					}
				}
			}		
		}else {
			xdir += (float) ((Math.random()*1)-0.5);
			ydir += (float) ((Math.random()*1)-0.5);
			// Squared distance above 1000 means farther than about 31.6 units from the start
			// point.
			if((this.y-ys)*(this.y-ys)+(this.x-xs)*(this.x-xs) > 10*10*10) {
				xdir = -(x-xs)*(((float)Math.random() * 0.5f) + 0.8f);
				ydir = -(y-ys)*(((float)Math.random() * 0.5f) + 0.8f);
			}
		}
		// Within 30 units of the player's center, the particle attaches to that player and is not
		// released here.
		if(Math.abs(y-(game.player.y+game.player.height/2))<30 && Math.abs(x-(game.player.x+game.player.width/2))<30) {
			p = game.player;
		}
		
		// Particles inside any wall rectangle are drawn red.
		draw = true;
		for(Rectangle r : game.walls) {
			if(r.contains(x, y)) {
				draw = false; break;
			}
		}
		if(draw){
			// Green marks a particle within 3 units horizontally and 5 vertically of the target.
			if(p != null && Math.abs(this.y-p.yparticle)<5 && Math.abs(this.x-p.xparticle)<3) {
				b.setColor(Color.GREEN);
				b.draw(t,this.x-2,this.y-2);
				b.setColor(Color.WHITE);
			}
			else b.draw(t,this.x-2,this.y-2);
		}
		else{
			b.setColor(Color.RED);
			b.draw(t,this.x-2,this.y-2);
			b.setColor(Color.WHITE);
		}
		
		// Moves after drawing, scaled by frame time so speed does not depend on frame rate.
		x+=xdir*Gdx.graphics.getDeltaTime();
		y+=ydir*Gdx.graphics.getDeltaTime();
	}
	
	public void roam() {
		xdir += (float) ((Math.random()*30)-15);
		ydir += (float) ((Math.random()*30)-15);
		roam = true;
	}

}
