/*
 * Walks a four-by-four dog sprite toward a target point, one axis at a time, and animates it with
 * the sprite-sheet row that matches its heading. fire() sets the target and starts walking, and
 * cancel() restores the previous target and heading. update() is called once per frame: walk()
 * picks the axis with the larger gap, and the sprite then moves by moveSpeed times the frame time
 * until both gaps are under tres pixels.
 */
package com.lorvorix.hero;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Weapon {
	private Vector2 posDog = new Vector2(0, 0);
	private Vector2 posFire = new Vector2(0, 0);
	private Vector2 posBeforeFire = new Vector2(0, 0);
	private Vector2 posPrevFire = new Vector2();
	
	private boolean walking = false;
	/**
	 * These values are row indices into frDog, so the sheet's rows must be ordered down, left,
	 * right, up.
	 */
	private final int DOWN = 0;
	private final int LEFT = 1;
	private final int UP = 3;
	private final int RIGHT = 2;
	private int direction = DOWN;
	private int directionOfPrevFire = direction;
	int tres = 5;
	private Texture ssDog;
	private TextureRegion[][] frDog;
	private Animation<TextureRegion> aniDog;
	private TextureRegion curFrDog;
	private float frameTime;
	private float moveSpeed = 300;
	private float delta;
	private Sound sound;
	private int prevDirection;
	
	public Weapon() {
		posDog = new Vector2();
		ssDog = new Texture(Gdx.files.internal("dog.png"));
		
		// Splits the sheet into 4 rows of 4 frames, so a 256x256 sheet gives 64x64 frames.
		frDog = TextureRegion.split(ssDog, ssDog.getWidth() / 4,ssDog.getHeight() / 4);
		aniDog = new Animation(0.1f, frDog[0]);
		resetPos();
	}
	
	public void resetPos() {
		direction = DOWN;
		frameTime = 0;
		// Centers the sprite vertically and places it left of center by one frame height plus 5;
		// for a 64x64 frame on an 800x480 screen this gives (299, 208).
		posDog = new Vector2((Gdx.graphics.getWidth()-getRect().getWidth())/2-getRect().getHeight()-5, (Gdx.graphics.getHeight()-getRect().getHeight())/2);
		posFire.set(posDog);
	}
	
	public void anihilate() {
		ssDog.dispose();
		curFrDog.getTexture().dispose();
		int row = frDog.length;
		int col = frDog[0].length;
		for (int r=0; r<row; r++) {
			for (int c=0; c<col; c++) {
				frDog[r][c].getTexture().dispose();
			}
		}
	}
	
	private boolean isXMajor(Vector2 pos, Vector2 pos2) {
		return Math.abs(pos.x-pos2.x)>Math.abs(pos.y-pos2.y);
	}
	
	private boolean isYMajor(Vector2 pos, Vector2 pos2) {
		return Math.abs(pos.x-pos2.x)<Math.abs(pos.y-pos2.y);
	}
	
	// returns the direction to move in, or -17 when not moving
	public int walk() {
		int dir = -17;
		if (walking) {
			// Dog at (100,100) and target (150,120): dx 50 is larger than dy 20 and x is smaller,
			// so RIGHT. If the gaps are equal, no branch matches and -17 is returned while walking
			// stays true.
			if (Math.abs(posDog.x-posFire.x)<tres && Math.abs(posDog.y-posFire.y)<tres) {
				walking = false;
			} 
			else if (isXMajor(posDog, posFire) && posDog.x<posFire.x) {
				dir = RIGHT;
			}
			else if (isXMajor(posDog, posFire) && posDog.x>posFire.x) {
				dir = LEFT;
			}
			else if (isYMajor(posDog, posFire) && posDog.y<posFire.y) {
				dir = DOWN;
			}
			else if (isYMajor(posDog, posFire) && posDog.y>posFire.y) {
				dir = UP;
			}
		}
		return dir;
	}
	
	public void fire(Vector2 pos) {
		directionOfPrevFire = this.direction;
		// Keeps a reference to the old target vector, which cancel() later copies back into the
		// new one.
		posPrevFire = this.posFire;
		posBeforeFire.set(posDog);
		posFire = pos;
		walking = true;				
		// Gives -17 if the target is already within tres, which update() checks before choosing an
		// animation row.
		direction = walk();
	}
	
	public void cancel() {
		posFire.set(posPrevFire);
		direction = directionOfPrevFire;
	}
	
	public void update() {
		int walkDir = walk();
		
		// Animate
		delta = Gdx.graphics.getDeltaTime();
		frameTime += delta;
		curFrDog = aniDog.getKeyFrame(frameTime, true);
		// The flip state stays on the shared region, so each frame is flipped only once for the
		// y-down screen coordinates.
		if (!curFrDog.isFlipY()) {
			curFrDog.flip(false, true);
		}
		
		
		if (walkDir == UP) {
			posDog.y -= moveSpeed*Gdx.graphics.getDeltaTime();
		}
		else if (walkDir == DOWN) {
			posDog.y += moveSpeed*Gdx.graphics.getDeltaTime();
		}
		if (walkDir == LEFT) {
			posDog.x -= moveSpeed*Gdx.graphics.getDeltaTime();
		}
		else if (walkDir == RIGHT) {
			posDog.x += moveSpeed*Gdx.graphics.getDeltaTime();
		}
		if (direction != -17) {
			aniDog = new Animation(0.25f, frDog[direction]);
		}
	}
	
	public TextureRegion getImg() {
		return curFrDog;
	}
	
	public float getX() {
		return posDog.x;
	}
	
	public float getY() {
		return posDog.y;
	}
	
	public Rectangle getRect() {
		return new Rectangle((int)posDog.x, (int)posDog.y, ssDog.getWidth() / 4, ssDog.getHeight() / 4);
	}
}
