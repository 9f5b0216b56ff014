/*
 * Objects a player can use, draw and measure a squared distance to.
 */
package com.dorrevex.canyousee;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import screens.IngameScreen;

public interface Interactable {
	
	public void interactWith(Player p, IngameScreen s);
	public void draw(SpriteBatch b);
	public float getDist2(Player player);

}
