/*
 * The hero sprite that Hero moves by tapping. fire stores a target point and starts walking; while
 * not flaming, each update moves the sprite 300 px/s along the longer axis of the remaining
 * distance until it is within tres of the target on both axes. resetPos centres it on screen at
 * construction and whenever Hero starts a new level. Hero reads getImg, getX, getY and getRect to
 * draw it and to test enemy hits.
 */
package com.lorvorix.hero;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Me {
	private float delta;
	private float frameTime;
	private Texture ssDog;
	private TextureRegion[][] frDog;
	private TextureRegion curFrDog;
	private Animation<TextureRegion> aniDog;
	private int prevDirection;
	private boolean walking=false;
	private float moveSpeed;
	private Vector2 posDog;
	private Vector2 posFire;
	private final int DOWN=0;
	private final int LEFT=1;
	private final int UP=3;
	private final int RIGHT=2;
	private int direction = DOWN;
	private Sound sound;
	private boolean flaming=false;
	private float startFlaming=0;
	private float finishFlaming=0;
	private final float FLAMINGTIME=0.5f;

	// distance for taking effect
	int tres=5;
	
	public Me() {
		moveSpeed=300;
		posDog = new Vector2();
		ssDog = new Texture(Gdx.files.internal("me.png"));
		frDog = TextureRegion.split(ssDog, ssDog.getWidth()/4, ssDog.getHeight()/4);	
		aniDog = new Animation(0.1f,frDog[0]);
		// The sheet must be loaded first because resetPos centres using getRect, which reads
		// ssDog's size.
		resetPos();
	}
	
	public void resetPos() {
		// For example, an 800x480 screen with 32x48 frames places it at (384, 216).
		posDog=new Vector2((Gdx.graphics.getWidth()-getRect().getWidth())/2,(Gdx.graphics.getHeight()-getRect().getHeight())/2);
		posFire = new Vector2(0,0);
		// A target equal to the position makes the next walk stop at once.
		posFire.set(posDog);
		
		frameTime=0;
		direction=DOWN;
		flaming=false;
	}
	
	public void flaming(float frameTime) {
		
	}

	public boolean isFlaming() {
		return flaming;
	}
	
	public boolean isFlamed(float frameTime) {
		if (frameTime>finishFlaming)
			return true;
		return false;		
	}
	
	public void anihilate() {
		ssDog.dispose();
		curFrDog.getTexture().dispose();

		int row=frDog.length,col=frDog[0].length;
		for (int i=0;i<row;i++) {
			for (int j=0;j<col;j++)
				frDog[i][j].getTexture().dispose();
		}
	}

	private boolean isXMajor(Vector2 pos,Vector2 posFire) {
		if (Math.abs(pos.x-posFire.x)>Math.abs(pos.y-posFire.y))
			return true;
		return false;
	}
	
	private boolean isYMajor(Vector2 pos,Vector2 posFire) {
		if (Math.abs(pos.x-posFire.x)<Math.abs(pos.y-posFire.y))
			return true;
		return false;
	}
	
	/**
	 * Returns -17 (stay) unless fire has set walking. Reaching within tres on both axes also
	 * clears walking. For example, from (100,100) toward (200,130), dx 100 beats dy 30, so it
	 * returns RIGHT.
	 */
	public int walk() {
		int dir=-17;
		if(walking==true && !flaming) {
			if (Math.abs(posDog.x-posFire.x)<tres && Math.abs(posDog.y-posFire.y)<tres) {
				walking=false;
			}
			else if (isXMajor(posDog,posFire) && posDog.x<posFire.x) {
				dir=RIGHT;
			}
			else if (isXMajor(posDog,posFire) && posDog.x>posFire.x) {
				dir=LEFT;
			}
			else if (isYMajor(posDog,posFire) && posDog.y<posFire.y) {
				dir=DOWN;
			}
			else if (isYMajor(posDog,posFire) && posDog.y>posFire.y) {
				dir=UP;
			}
		}
		return dir;
	}
	
	public void fire(Vector2 pos) {
		this.posFire=pos;
		this.walking=true;	
		// The row for the next update's animation comes from this direction; later calls to walk
		// do not change it.
		direction=walk();
	}
	
	public void update() {	
		delta = Gdx.graphics.getDeltaTime();
		frameTime += delta;
		
		// The frame is read before the animation is rebuilt below, so a row change shows one
		// update later.
		curFrDog = aniDog.getKeyFrame(frameTime, true);

		if (curFrDog.isFlipY()==false)
			curFrDog.flip(false,true);
		
		if (!flaming) {
			int walkDir=walk();
			if (walkDir==UP) {
				posDog.y-=moveSpeed*Gdx.graphics.getDeltaTime();
			}
			else if (walkDir==DOWN) {
				posDog.y+=moveSpeed*Gdx.graphics.getDeltaTime();
			}
				
			if (walkDir==LEFT) {
				posDog.x-=moveSpeed*Gdx.graphics.getDeltaTime();
			}
			else if (walkDir==RIGHT) {
				posDog.x+=moveSpeed*Gdx.graphics.getDeltaTime();
			}
			// Rebuilt every update from the direction set by the last fire, so the walking row
			// stays shown after arrival; keyframes still follow the running frameTime.
			if(direction!=-17)
				aniDog = new Animation(0.25f, frDog[direction]);
		}
	}
	
	public TextureRegion getImg(){
		return curFrDog;
	}
	
	public float getX(){
		return posDog.x;
	}

	public float getY(){
		return posDog.y;
	}
	
	public Rectangle getRect() {
		return new Rectangle((int) posDog.x, (int) posDog.y, ssDog.getWidth()/4, ssDog.getHeight()/4);

	}
	
}
