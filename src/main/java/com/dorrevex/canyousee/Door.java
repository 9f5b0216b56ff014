/*
 * Door whose collision shape is a 4 by 180 rectangle centred on x. Using it only sets open.
 * Afterwards each draw call lowers the rectangle toward zero height.
 */
package com.dorrevex.canyousee;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import screens.IngameScreen;

public class Door implements Interactable{
	public Door(float x, float y) {
		this.x = x;
		this.y = y;
		rect = new Rectangle(x - 2, y, 4, 180);
	}

	public float x, y;
	public boolean open;
	public Rectangle rect;
	private float down;

	@Override
	public void draw(SpriteBatch b) {
		// down grows by each frame's delta and is subtracted in full every frame, so the drop
		// speeds up. At 0.1 s frames the height falls by 0.1, then 0.2, then 0.3.
		if(open){
			down += Gdx.graphics.getDeltaTime();
			rect.height -= down;
			if(rect.height < 0){
				rect.height = 0;
			}
		}
	}

	public void interactWith(Player p, IngameScreen s) {
		open = true;
		System.out.println("open..!");
	}

	@Override
	public float getDist2(Player p) {
		// Once open, the door reports Integer.MAX_VALUE. Otherwise it uses the same offset squared
		// distance as Book.
		if(open) return Integer.MAX_VALUE;
		System.out.println(Math.pow(p.x + p.width/2 - x  + 1, 2) + Math.pow(p.y + p.height / 2 - y + 30, 2) + "..");
		return (float)
				(Math.pow(p.x + p.width/2 - x + 1, 2) + Math.pow(p.y + p.height / 2 - y + 30, 2));
	}
	
}
