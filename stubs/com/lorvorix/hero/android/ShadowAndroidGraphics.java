package com.lorvorix.hero.android;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the phone's EGL, which Robolectric does not have: it answers that OpenGL ES 2.0 is there. */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		// Always true, unlike the real check, which asks EGL.
		return true;
	}
}
