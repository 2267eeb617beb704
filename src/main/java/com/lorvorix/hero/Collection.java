/*
 * Integer codes for the game stage that Hero and Score pass between them.
 */
package com.lorvorix.hero;

public class Collection {
	static final int PLAY = 0;
	static final int SCORE = 1;
	static final int FLAMING = 2;
}
