/*
 * Boots AndroidLauncher as an activity under Robolectric at SDK 33 and checks that the backend got
 * a Hero as its listener. The backend package is instrumented so ShadowAndroidGraphics can answer
 * its GL 2.0 check, and Conscrypt is off.
 */
package com.lorvorix.hero.android;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import com.lorvorix.hero.Hero;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 33, manifest = "src/main/AndroidManifest.xml", shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AndroidLauncherTest {
	@Test
	public void theLauncherHandsAHeroToTheBackend() {
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		assertTrue(launcher.getApplicationListener() instanceof Hero);
	}
}
