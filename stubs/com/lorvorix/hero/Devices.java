package com.lorvorix.hero;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.GdxNativesLoader;

/**
 * Stand-ins for the devices a backend hands the game: the GPU (a GL20 mock whose shaders compile and link
 * and whose handles are not zero), the screen (800x480, a fixed 1/60 s frame) and the touch screen (a tap
 * set by the test). Files come from libGDX's headless backend, sounds are silent.
 */
public class Devices {
	public static void install() {
		GdxNativesLoader.load();
		Gdx.app = mock(Application.class);
		Gdx.files = new HeadlessFiles();
		Gdx.audio = new MockAudio();

		GL20 gl = mock(GL20.class);
		AtomicInteger handles = new AtomicInteger();
		when(gl.glCreateShader(anyInt())).thenAnswer(i -> handles.incrementAndGet());
		when(gl.glCreateProgram()).thenAnswer(i -> handles.incrementAndGet());
		when(gl.glGenTexture()).thenAnswer(i -> handles.incrementAndGet());
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		ShaderProgram.pedantic = false;

		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(800);
		when(Gdx.graphics.getHeight()).thenReturn(480);
		when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 60f);

		Gdx.input = mock(Input.class);
	}

	/** Touches the screen at x, y (in pixels, y down) until lift(). */
	public static void touch(float x, float y) {
		// justTouched stays true until lift(), unlike libGDX backends, where it is true only on
		// the frame the touch began.
		when(Gdx.input.justTouched()).thenReturn(true);
		when(Gdx.input.getX()).thenReturn((int) x);
		when(Gdx.input.getY()).thenReturn((int) y);
	}

	public static void lift() {
		when(Gdx.input.justTouched()).thenReturn(false);
	}
}
