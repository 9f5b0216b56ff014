/*
 * Book fixed at a point that draws one shared texture. When used, it adds a speech bubble with its
 * text 40 units above itself to the player's screen, lasting 6 seconds.
 */
package com.dorrevex.canyousee;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import screens.IngameScreen;

public class Book implements Interactable {
	public Book(int pX, int pY, String pText){
		x = pX;
		y = pY;
		// Static and loaded once, shared by every book.
		if(t == null) t = new Texture(Gdx.files.internal("book.png"));
		text = pText;
	}
	public float x, y;
	private static Texture t;
	public String text;
	
	public void interactWith(Player p, IngameScreen s) {
		p.game.texts.add(new SpeechBubble(p.game.fnt, text, x, y + 40, 6));
	}
	@Override
	public void draw(SpriteBatch b) {
		b.draw(t, x - 8, y);
		
	}
	@Override
	public float getDist2(Player p) {
		System.out.println(Math.pow(p.x + p.width/2 - x + 1, 2) + Math.pow(p.y + p.height / 2 - y + 30, 2) + "..");
		return (float)
				(Math.pow(p.x + p.width/2 - x + 1, 2) + Math.pow(p.y + p.height / 2 - y + 30, 2));
	}

}
