package com.lorvorix.hero;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * Records touches and reports how many of the latest ones came in quick succession at nearly the
 * same spot.
 */
public class Toucher {
	public Toucher() {
		// Monitors touches and counts multiple consecutive touch in a rectangular area
		maxDepth = 5;
		treshold = 30; 
	}
	
	public void update() {
		if (Gdx.input.justTouched()) {
			time[index] = System.currentTimeMillis();
			pos[index] = new Vector2();
			pos[index].x = Gdx.input.getX();
			pos[index].y = Gdx.input.getY();
			// Slots form a ring of 10000, so after slot 9999 the index wraps to 0.
			index++;
			index %= 10000;
		}
	}
	
	// returns x of the last touch, its slot index and the count of how many touches were nearby
	public Vector3 detect() {
		if (!Gdx.input.justTouched()) {
			return new Vector3(0, 0, 1);
		}
		int res = 1;
		// Counts back-to-back touches under a second apart and under treshold pixels apart on each
		// axis. At most maxDepth pairs are checked, so the count peaks at 6, and the chain stops
		// at slot 0.
		for (int k=index-1; k>=index-maxDepth; k--) {
			if (k-1<0) {
				break;
			}
			if (time[k]-time[k-1]<1000 && Math.abs(pos[k].x-pos[k-1].x)<treshold && Math.abs(pos[k].y-pos[k-1].y)<treshold) {
				res ++;
			}
			else {
				break;
			}
		}
		// Slot of the newest touch. With index 0 this wraps to 9999.
		int last=(index-1+pos.length)%pos.length;
		return new Vector3(pos[last].x, last, res);
	}
	
	private long[] time = new long[10000];
	private Vector2[] pos = new Vector2[10000];
	private int index = 0;
	private final int maxDepth;
	private final int treshold;
}
