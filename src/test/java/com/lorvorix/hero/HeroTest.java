/*
 * Drives a Hero frame by frame against the mocked screen, GPU and touch input that Devices
 * installs. Each test starts from a created game that has rendered one frame. Because every frame
 * lasts a fixed 1/60 s, counts of frames turn into seconds. The tests cover whose turn a tap
 * moves, how a touched enemy burns and scores, how a cleared level leads to the next, how enemies
 * wander, and how resize and dispose behave.
 */
package com.lorvorix.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Rectangle;

public class HeroTest {
	Hero hero;

	/**
	 * Devices.install runs first so that the Gdx globals are set before the game is built.
	 */
	@Before
	public void start() {
		Devices.install();
		hero = new Hero();
		hero.create();
		hero.render();
	}

	/**
	 * The touch is seen by exactly one render, because lift clears justTouched straight after it.
	 */
	void tap(float x, float y) {
		Devices.touch(x, y);
		hero.render();
		Devices.lift();
	}

	void frames(int count) {
		for (int i=0; i<count; i++)
			hero.render();
	}

	// taps every frame on the first enemy not yet burning, so that the hero and the dog chase it
	void chase() {
		for (Enemy prey : hero.enemy) {
			if (!prey.isTrashing()) {
				tap(prey.getX(), prey.getY());
				return;
			}
		}
		// If every enemy is already burning, a plain frame still runs, so a loop that calls chase
		// keeps advancing time.
		hero.render();
	}

	@Test
	public void tapsWalkTheHeroAndTheDogByTurns() {
		float meX = hero.me.getX(), meY = hero.me.getY();
		float dogX = hero.weapon.getX(), dogY = hero.weapon.getY();

		tap(meX + 100, meY);
		frames(30);
		// Walking may stop up to 5 pixels short of the tap, but the dog must not move at all on
		// the hero's turn.
		assertEquals(meX + 100, hero.me.getX(), 5);
		assertEquals(dogX, hero.weapon.getX(), 0);

		tap(dogX, dogY + 100);
		frames(30);
		assertEquals(dogY + 100, hero.weapon.getY(), 5);
		assertEquals(meX + 100, hero.me.getX(), 5);
		assertEquals(meY, hero.me.getY(), 0);

		// the hero's turn again, but the tap is where it stands
		float x = hero.me.getX();
		tap(x + 3, meY);
		frames(10);
		assertEquals(x, hero.me.getX(), 0);
	}

	@Test
	public void aTouchedEnemyBurnsAndIsRemovedForLevelTimesTenPoints() {
		Enemy prey = hero.enemy.get(0);
		// The test gives up after 600 taps, which is 10 seconds of frames.
		for (int i=0; !prey.isTrashing(); i++) {
			assertTrue(i < 600);
			tap(prey.getX(), prey.getY());
		}
		hero.render();
		assertEquals("fire.png", ((FileTextureData) prey.getImg().getTexture().getTextureData()).getFileHandle().name());
		int burning = 1;
		while (hero.enemy.contains(prey)) {
			hero.render();
			burning++;
		}
		// The count includes the frame after burning began, so 0.2 s is 12 frames, give or take 2.
		assertEquals(0.2f, burning / 60f, 2 / 60f);
		// A handle of 0 means the enemy's texture was disposed when it was removed.
		assertEquals(0, prey.getImg().getTexture().getTextureObjectHandle());
		// 21 minus the size is the number removed, so one removed enemy gives 210.
		assertEquals(210 * (21 - hero.enemy.size()), hero.score);
	}

	@Test
	public void aClearedLevelShowsTheScoreThenStartsTheNextOne() {
		for (int i=0; hero.gameStage == Collection.PLAY; i++) {
			assertTrue(i < 20000);
			chase();
		}
		// 4410 is 21 enemies times 210 points.
		assertEquals(4410, hero.total);
		int shown = 0;
		while (hero.gameStage == Collection.SCORE) {
			hero.render();
			shown++;
		}
		// 3.3 seconds is about 198 frames of the score screen.
		assertEquals(3.3f, shown / 60f, 2 / 60f);
		assertEquals(28, hero.enemy.size());
		assertEquals(0, hero.score);
		assertEquals(4410, hero.total);
		// 384 and 224 centre a 32-pixel sprite on the 800 by 480 screen, and the dog stands 32 + 5
		// pixels to its left.
		assertEquals((800 - 32) / 2, hero.me.getX(), 0);
		assertEquals((480 - 32) / 2, hero.me.getY(), 0);
		assertEquals((800 - 32) / 2 - 32 - 5, hero.weapon.getX(), 0);
		// closed before the new enemies have moved
		hero.dispose();
		for (Enemy walker : hero.enemy)
			assertEquals(0, walker.getImg().getTexture().getTextureObjectHandle());
	}

	// a new random direction every 80 frames: each enemy walks both across and along
	@Test
	public void enemiesWanderAndStayOnTheScreen() {
		Map<Enemy, Set<String>> moves = new HashMap<Enemy, Set<String>>();
		for (int i=0; i<2000; i++) {
			Map<Enemy, Rectangle> before = new HashMap<Enemy, Rectangle>();
			for (Enemy walker : hero.enemy)
				before.put(walker, walker.getRect());
			hero.render();
			for (Enemy walker : hero.enemy) {
				Rectangle was = before.get(walker), now = walker.getRect();
				// The bounds allow one pixel past the 800 by 480 edges.
				assertTrue(now.x >= 0 && now.y >= 0 && now.x + now.width <= 801 && now.y + now.height <= 481);
				Set<String> axes = moves.computeIfAbsent(walker, e -> new HashSet<String>());
				if (now.x != was.x)
					axes.add("x");
				if (now.y != was.y)
					axes.add("y");
			}
		}
		for (Enemy walker : hero.enemy)
			assertEquals(2, moves.get(walker).size());
	}

	@Test
	public void resizeAndDisposeAfterPlay() {
		tap(100, 100);
		frames(60);
		// Resizing to 400 by 300 must carry over to the camera's viewport.
		hero.resize(400, 300);
		assertEquals(400, hero.camera.viewportWidth, 0);
		hero.dispose();
		assertEquals(0, hero.background.getTexture().getTextureObjectHandle());
		assertEquals(0, hero.me.getImg().getTexture().getTextureObjectHandle());
		assertEquals(0, hero.weapon.getImg().getTexture().getTextureObjectHandle());
		for (Enemy walker : hero.enemy)
			assertEquals(0, walker.getImg().getTexture().getTextureObjectHandle());
	}
}
