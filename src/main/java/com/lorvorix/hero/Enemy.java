/*
 * Models one wandering enemy: the constructor picks a random sprite sheet and places the enemy on
 * a circle around the screen centre. Each frame, update either advances the walk or the
 * destruction animation, and Hero draws the enemy through getImg, getX and getY. While walking,
 * the direction is rerolled every 80 updates and reversed at the field edge. After toTrash, the
 * sheet becomes a fire animation and update copies the parent's frame time into destroyCnt until
 * isTrashed reports that 0.2 seconds have passed; Hero then calls anihilate and drops the enemy.
 */
package com.lorvorix.hero;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Enemy {
	private float delta;
	private float frameTime;
	private Texture ssDog;
	private TextureRegion[][] frDog;
	private TextureRegion curFrDog;
	private Animation<TextureRegion> aniDog;
	private int prevDirection;
	private boolean walking=false;
	private float moveSpeed=50;
	private Vector2 posDog;
	private final int DOWN=0;
	private final int LEFT=1;
	private final int UP=3;
	private final int RIGHT=2;
	/**
	 * Random start row from 0 to 3, using the same codes as the constants below; it indexes the
	 * rows of frDog.
	 */
	private int direction = (int) (Math.random()*4);
	/**
	 * Negative while the enemy walks. toTrash sets it to the start time, and from then on update
	 * overwrites it with the parent's frame time.
	 */
	private float destroyCnt=-17;
	private float destroyCntEnd;
	/**
	 * Guards toTrash so its body runs only once per enemy.
	 */
	private boolean flag=false;
	private boolean isBloping=false;
	private boolean isTrashing=false;
	/**
	 * Column count of the sheet; the constructor sets it to 3 or 4 and also puts it in the sprite
	 * file name.
	 */
	private int dimen=3;

	
	public Enemy() {
		// Math.random()*2+3 lies in [3,5), so the cast gives 3 or 4. Three-column sheets have 4
		// variants (num 0 to 3) and four-column sheets have 9 (num 0 to 8); for example, dimen 4
		// with num 7 loads evil47.png.
		dimen=(int) (Math.random()*2+3);
		int num=0;
		if (dimen==3)
			num=(int) (Math.random()*4);
		else if (dimen==4)
			num=(int) (Math.random()*9);
		ssDog = new Texture(Gdx.files.internal("evil"+dimen+""+num+".png"));
		frDog = TextureRegion.split(ssDog, ssDog.getWidth()/dimen, ssDog.getHeight()/4);	
		aniDog = new Animation(0.1f,frDog[direction]);
		curFrDog = aniDog.getKeyFrame(0);
		// Half the shorter screen side, minus the larger frame side, minus 20 px. For example, an
		// 800x480 screen with 48x48 frames gives 240-48-20=172.
		float radius=Math.min(Gdx.graphics.getWidth(), Gdx.graphics.getHeight())/2-Math.max(ssDog.getWidth()/dimen, ssDog.getHeight()/4)-20;
		float angle=(float)Math.random()*360;
		// The centre offset by radius along angle; Math.cos and Math.sin read angle in radians.
		posDog = new Vector2(-(float)(radius*Math.cos(angle))+Gdx.graphics.getWidth()/2,-(float)(radius*Math.sin(angle))+Gdx.graphics.getHeight()/2);
	}
	
	public void setBlop(boolean flag) {
		this.isBloping=flag;
	}
	
	public boolean isBloping() {
		return this.isBloping;
	}
	
	/**
	 * Hero calls this after isTrashed and again on shutdown for the enemies still in its list.
	 */
	public void anihilate() {
		ssDog.dispose();
		curFrDog.getTexture().dispose();

		int row=frDog.length,col=frDog[0].length;
		for (int i=0;i<row;i++) {
			for (int j=0;j<col;j++)
				frDog[i][j].getTexture().dispose();
		}
	}

	/**
	 * A strictly larger horizontal distance is required; an exact tie makes both this and isYMajor
	 * return false.
	 */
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
	
	
	int cnt=0;
	
	/**
	 * Counts calls to time the random turns, and handles leaving the field inset by 10 px; returns
	 * the direction to move this frame.
	 */
	private int walk() {
		cnt++;
		
		// Rerolls on calls 80, 160, 240 and so on.
		if (cnt%80==0) {
			direction=(int) (Math.random()*4);
		}
		// Outside the field, the enemy reverses and is snapped to 15 px inside the edge on the
		// side it was heading toward, whichever edge it actually crossed.
		if (Helper.isInField(getRect(),10)==false) {
	    	if(direction==LEFT) {
	    		direction=RIGHT;
	    		posDog.x=15;
	    	}
	    	else if(direction==RIGHT){
	    		direction=LEFT;
	    		posDog.x=Gdx.graphics.getWidth()-ssDog.getWidth()/dimen-15;
	    	}
	    	else if(direction==UP) {
	    		direction=DOWN;
	    		posDog.y=15;
	    	}
	    	else if(direction==DOWN) {
	    		direction=UP;
	    		posDog.y=Gdx.graphics.getHeight()-ssDog.getHeight()/4-15;
	    	}
		}	
		return direction;
	}
	
	public void update(float frameTimeParent) {	
		delta = Gdx.graphics.getDeltaTime();
		frameTime += delta;

		// The frame is taken before the animation may be replaced below, so a new animation only
		// shows from the next update.
		curFrDog = aniDog.getKeyFrame(frameTime, true);

		// destroyCnt>=0 means toTrash has run. The cast binds before %4, so a parent time of 5.7
		// becomes 5 and selects fire row 1.
		if (destroyCnt>=0) {
			destroyCnt=frameTimeParent;
			aniDog = new Animation(0.1f, frDog[(int) destroyCnt%4]);
		}
		else {
	    	prevDirection=direction;
			int walkDir=walk();
			// Hero draws with a y-down camera, so each frame is flipped vertically once; isFlipY
			// keeps a region that is already flipped from flipping back.
			if (!curFrDog.isFlipY())
				curFrDog.flip(false,true);
			direction=walkDir;
			if (walkDir==UP) {
				// UP lowers y because the camera's y axis points down.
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
	    	// On a turn, the animation restarts from time 0 at 0.25 s per frame on the new row.
	    	if(direction!=prevDirection) {
	    		frameTime=0;
		    	aniDog = new Animation(0.25f, frDog[direction]);
	    	}	
		}
	}

	public void toTrash(float start) {
		if (!flag){
			isTrashing=true;
			flag=true;
			ssDog.dispose();
			ssDog = new Texture(Gdx.files.internal("fire.png"));
			frDog = TextureRegion.split(ssDog, ssDog.getWidth()/4, ssDog.getHeight()/4);	
			aniDog = new Animation(0.1f,frDog[0]);
	    	destroyCnt=start;
	    	// For example, start 3.1 ends once the parent time passes 3.3.
	    	destroyCntEnd=0.2f+start;
		}
	}

	public boolean isTrashing() {
		return this.isTrashing;
	}
	
	public boolean isTrashed() {
		if (destroyCnt>destroyCntEnd)
			return true;
		return false;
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
		// Width is divided by the column count of frDog, so it still matches after toTrash
		// switches to the four-column fire sheet.
		return new Rectangle((int) posDog.x, (int) posDog.y, ssDog.getWidth()/frDog[0].length, ssDog.getHeight()/4);

	}
	
}
