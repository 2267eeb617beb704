/*
 * Starts the game on the desktop by running a new Hero under the LWJGL3 backend in an 800 by 480
 * window titled hero.
 */
package com.lorvorix.hero.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.lorvorix.hero.Hero;

public class DesktopLauncher {
	public static void main(String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("hero");
		config.setWindowedMode(800, 480);
		new Lwjgl3Application(new Hero(), config);
	}
}
