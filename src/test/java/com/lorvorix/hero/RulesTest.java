/*
 * Checks two rules on their own: Helper.collision on pairs of rectangles, and Toucher's count of
 * repeated taps near one spot, which detect reports as z.
 */
package com.lorvorix.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.math.Rectangle;

public class RulesTest {
	@Test
	public void rectanglesCollideWhenTheyOverlapOrTouch() {
		Rectangle enemy = new Rectangle(100, 100, 32, 32);
		assertTrue(Helper.collision(enemy, new Rectangle(120, 120, 32, 32)));
		assertTrue(Helper.collision(enemy, new Rectangle(80, 80, 32, 32)));
		assertTrue(Helper.collision(enemy, new Rectangle(110, 110, 5, 5)));
		assertTrue(Helper.collision(new Rectangle(110, 110, 5, 5), enemy));
		// 140 leaves an 8-pixel gap after 100 + 32 = 132, and 133 leaves a 1-pixel gap, so neither
		// pair collides.
		assertFalse(Helper.collision(enemy, new Rectangle(140, 100, 32, 32)));
		assertFalse(Helper.collision(enemy, new Rectangle(100, 133, 32, 32)));
	}

	@Test
	public void quickTapsAtOneSpotCountUp() {
		Devices.install();
		Toucher toucher = new Toucher();
		assertEquals(1, toucher.detect().z, 0);
		Devices.touch(200, 200);
		toucher.update();
		assertEquals(1, toucher.detect().z, 0);
		// A tap 10 pixels off on each axis still counts as the same spot.
		Devices.touch(210, 190);
		toucher.update();
		assertEquals(2, toucher.detect().z, 0);
		// An update with no new touch counts again while justTouched stays true.
		toucher.update();
		assertEquals(3, toucher.detect().z, 0);
		Devices.touch(400, 200);
		toucher.update();
		assertEquals(1, toucher.detect().z, 0);
		assertEquals(400, toucher.detect().x, 0);
		// the ten-thousandth tap wraps the slots round to the first
		Devices.touch(300, 200);
		// Four updates have already run, so this brings the total to 10000.
		for (int i=4; i<10000; i++)
			toucher.update();
		assertEquals(300, toucher.detect().x, 0);
		Devices.lift();
		// Once lifted, the count is back to 1.
		assertEquals(1, toucher.detect().z, 0);
	}
}
