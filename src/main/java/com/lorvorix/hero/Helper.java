/*
 * Rectangle tests for hits and movement bounds. collision checks whether either rectangle contains
 * a corner of the other, plus overlaps; isInField checks a rectangle against the screen inset by a
 * margin.
 */
package com.lorvorix.hero;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;

public class Helper {
	/**
	 * Rectangles that only touch edges still count as a hit, because contains includes borders
	 * while overlaps is strict.
	 */
	public static boolean collision(Rectangle rect1,Rectangle rect2) {
		if (rect1.contains(rect2.getX(),rect2.getY())
				|| rect1.contains(rect2.getX()+rect2.getWidth(),rect2.getY())
				|| rect1.contains(rect2.getX(),rect2.getY()+rect2.getHeight())
				|| rect1.contains(rect2.getX()+rect2.getWidth(),rect2.getY()+rect2.getHeight())
				|| rect2.contains(rect1.getX(),rect1.getY())
				|| rect2.contains(rect1.getX()+rect1.getWidth(),rect1.getY())
				|| rect2.contains(rect1.getX(),rect1.getY()+rect1.getHeight())
				|| rect2.contains(rect1.getX()+rect1.getWidth(),rect1.getY()+rect1.getHeight())
				|| rect1.overlaps(rect2))
			return true;
		else 
			return false; 
	}
	
	public static boolean isInField(Rectangle rect,int delta) {
		// The field starts at delta and is width-delta wide, so it spans delta to the full screen
		// width. For example, delta 10 on an 800 px screen gives x from 10 to 800.
		Rectangle field = new Rectangle(delta, delta, Gdx.graphics.getWidth()-delta, Gdx.graphics.getHeight()-delta);
		if (field.contains(rect) == true)
			return true;
		return false;
	}

}
