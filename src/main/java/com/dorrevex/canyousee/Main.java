/*
 * Desktop entry point that starts SeeGame in an 800 by 600 libGDX LWJGL window with GL20 enabled.
 */
package com.dorrevex.canyousee;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

import screens.SeeGame;

public class Main {

	public static void main(String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "CanYouSee";
		cfg.useGL20 = true;
		cfg.width = 800;
		cfg.height = 600;
		
		new LwjglApplication(new SeeGame(), cfg);
	}
	
}
