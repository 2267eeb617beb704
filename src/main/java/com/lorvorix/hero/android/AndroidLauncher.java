/*
 * Starts the game on Android: when the activity is created, it hands a new Hero and a default
 * configuration to the libGDX Android backend.
 */
package com.lorvorix.hero.android;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.lorvorix.hero.Hero;

public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialize(new Hero(), new AndroidApplicationConfiguration());
	}
}
