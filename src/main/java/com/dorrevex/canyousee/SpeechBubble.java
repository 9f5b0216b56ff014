/*
 * Text laid out once into a font cache, wrapped at 150 units. Its alpha is min(1, dur), so it
 * stays opaque until the last second, then fades out, and dur stops at 0.
 */
package com.dorrevex.canyousee;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SpeechBubble{
	private BitmapFontCache text;
	public float dur;

	public SpeechBubble(BitmapFont font, String s, float x, float y, float dur){
		text = new BitmapFontCache(font);
		text.addWrappedText(s, x, y, 150);
		// Shifts the glyphs left by half the text width and up by its height, centring the text on
		// x.
		text.setPosition(-text.getBounds().width/2, text.getBounds().height);
		this.dur = dur;
	}
	public void draw(SpriteBatch b){
		text.draw(b, Math.min(1, dur));
		dur -= Gdx.graphics.getDeltaTime();
		
		if(dur < 0) dur = 0;
	}
}
