/*
 * Rectangular area whose default trigger only prints to standard output.
 */
package com.dorrevex.canyousee;

import com.badlogic.gdx.math.Rectangle;

import screens.IngameScreen;

public abstract class TriggerArea {

	public Rectangle rect;
	public TriggerArea(Rectangle rect){
		this.rect = rect;
	}
	
	public void trigger(Player p, IngameScreen game){
		System.out.println("aghh");
	}
	
}
