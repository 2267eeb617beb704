/*
 * Main game loop. create loads the sheets, sound and LEVELSTART+1 enemies, and render runs either
 * the play stage or the score screen depending on gameStage. In play, each tap alternately sends
 * Me or Weapon to the touched point; then enemies and both movers update and everything is drawn.
 * An enemy hit by the weapon or the hero switches to its fire animation, and once it burns out it
 * is removed and adds level*10 to score. When no enemies remain, the level rises, a larger wave is
 * queued and Score shows until it hands back PLAY.
 */
package com.lorvorix.hero;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Hero extends ApplicationAdapter {
	SpriteBatch batch;
	OrthographicCamera camera;
	TextureRegion background;
	Me me;
	Weapon weapon;
	Toucher toucher;
	Score scoreScreen;
	
	Vector2 posMe;
	Vector2 posMeGo;
	Texture ssMe;
	TextureRegion[][] frMe;
	TextureRegion curFrMe;
	Animation<TextureRegion> aniMe;
	
	Vector2 posDog;
	Texture ssDog;
	TextureRegion[][] frDog;
	TextureRegion curFrDog;
	Animation<TextureRegion> aniDog;
	
	Vector2 posTouch;

	BitmapFont font;	
	Sound blop;

	int gameStage=Collection.PLAY;
	float delta;
	float frameTime;
	float moveSpeed;
	/**
	 * Levels count from LEVELSTART, so the first wave has 21 enemies.
	 */
	final int LEVELSTART=20; 
	int level=LEVELSTART+1;
	int score=0;
	int total=0;
	float handler= -17;
	boolean walking=false;
	List<Enemy> enemy;
	float deadZone=0.25f;
	
	/**
	 * 1 sends the next tap to me and -1 sends it to weapon; it flips after every tap.
	 */
	int whoMoves=1;
	final int DOWN=0;
	final int LEFT=1;
	final int UP=3;
	final int RIGHT=2;
	int direction=DOWN;

	// distance for taking effect
	int tres=5;
	int prevDiarection;
	
	@Override
	public void create () {
		moveSpeed=100;
		batch = new SpriteBatch();
		font = new BitmapFont(true);
		camera = new OrthographicCamera();
		// A y-down camera the size of the screen makes world coordinates match touch coordinates;
		// sprites are flipped to stay upright.
		camera.setToOrtho(true, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
				
		background = new TextureRegion(new Texture(Gdx.files.internal("terrain2.png")));
		// Flipped to counter the y-down camera.
		background.flip(false, true);
		
		posMe = new Vector2(100,100);
		posDog = new Vector2(60,100);
		posTouch = new Vector2(0,0);
		posMeGo = new Vector2(100,100);
		
		//Load the player sprite sheet
		ssMe = new Texture(Gdx.files.internal("me.png"));
		frMe = TextureRegion.split(ssMe, ssMe.getWidth()/4, ssMe.getHeight()/4);	
		aniMe = new Animation(0.1f,frMe[0]);
		
		ssDog = new Texture(Gdx.files.internal("dog.png"));
		frDog = TextureRegion.split(ssDog, ssDog.getWidth()/4, ssDog.getHeight()/4);	
		aniDog = new Animation(0.1f,frDog[0]);
		
		enemy = new ArrayList<Enemy>();
		// With LEVELSTART 20, this creates 21 enemies.
		for(int i=0;i<level;i++) {
			enemy.add(new Enemy());
		}
		
		toucher = new Toucher();
		weapon = new Weapon();
		me = new Me();
		scoreScreen = new Score();
												
		blop = Gdx.audio.newSound(Gdx.files.internal("blop.mp3"));
	}		

	
	public boolean isXMajor(Vector2 pos,Vector2 posFire) {
		if (Math.abs(pos.x-posFire.x)>Math.abs(pos.y-posFire.y))
			return true;
		return false;
	}
	
	public boolean isYMajor(Vector2 pos,Vector2 posFire) {
		if (Math.abs(pos.x-posFire.x)<Math.abs(pos.y-posFire.y))
			return true;
		return false;
	}
	
	/**
	 * Steers along the longer axis toward posMeGo and returns -17 for no move. That happens within
	 * tres on both axes (as at start, when both are (100,100)) or when both distances are equal.
	 */
	public int walk() {
		int dir=-17;
		if (Math.abs(posMe.x-posMeGo.x)<tres && Math.abs(posMe.y-posMeGo.y)<tres) {
			walking=false;
		}
		else if (isXMajor(posMe,posMeGo) && posMe.x<posMeGo.x)
			dir=RIGHT;
		else if (isXMajor(posMe,posMeGo) && posMe.x>posMeGo.x)
			dir=LEFT;
		else if (isYMajor(posMe,posMeGo) && posMe.y<posMeGo.y)
			dir=DOWN;
		else if (isYMajor(posMe,posMeGo) && posMe.y>posMeGo.y)
			dir=UP;
		return dir;
	}
	
	@Override
	public void render () {
		delta = Gdx.graphics.getDeltaTime();
		frameTime += delta;
		if(gameStage==Collection.PLAY) {
			Iterator<Enemy> iterator=enemy.iterator();
			while(iterator.hasNext()) {
				// Enemies get frameTime, the same clock that toTrash and isTrashed compare
				// against.
				iterator.next().update(frameTime);
			}
			weapon.update();
			me.update();
			toucher.update();
			
			prevDiarection=direction;
			
			float degrees=toucher.detect().z;
			
	        // justTouched is true once per tap; the raw screen coordinates serve as world
	        // coordinates because the camera is y-down and screen-sized.
	        if(Gdx.input.justTouched()){      
	        	int x=Gdx.input.getX();
				int y=Gdx.input.getY();
				
				if (whoMoves==1)
					me.fire(new Vector2(x,y));
				else
					weapon.fire(new Vector2(x, y));
				
				// alternate between hero and weapon
				whoMoves*=-1;
	        }   	
			
			int walkDir=walk();
 
			curFrMe = aniMe.getKeyFrame(frameTime, true);
			curFrDog = aniDog.getKeyFrame(frameTime, true);
	
			if (curFrMe.isFlipY()==false)
				curFrMe.flip(false,true);
			if (curFrDog.isFlipY()==false)
				curFrDog.flip(false,true);


			// Vertical and horizontal input are checked separately, so holding W and A moves
			// diagonally; posMe and posDog always move together.
			if (Gdx.input.isKeyPressed(Input.Keys.W) || walkDir==UP) {
				posMe.y-=moveSpeed*Gdx.graphics.getDeltaTime();
				posDog.y-=moveSpeed*Gdx.graphics.getDeltaTime();
			}
			else if (Gdx.input.isKeyPressed(Input.Keys.S) || walkDir==DOWN) {
				posMe.y+=moveSpeed*Gdx.graphics.getDeltaTime();
				posDog.y+=moveSpeed*Gdx.graphics.getDeltaTime();
			}
				
			if (Gdx.input.isKeyPressed(Input.Keys.A) || walkDir==LEFT) {
				posMe.x-=moveSpeed*Gdx.graphics.getDeltaTime();
				posDog.x-=moveSpeed*Gdx.graphics.getDeltaTime();
			}
			else if (Gdx.input.isKeyPressed(Input.Keys.D) || walkDir==RIGHT) {
			posMe.x+=moveSpeed*Gdx.graphics.getDeltaTime();
				posDog.x+=moveSpeed*Gdx.graphics.getDeltaTime();
			}
	
	        // -17 is the no-direction code that walk returns.
	        if(direction!=prevDiarection && direction!=-17) {
	        	frameTime=0;
		    	aniMe = new Animation(0.2f, frMe[direction]);	
		    	aniDog = new Animation(0.25f, frDog[direction]);
	        }	
			
			camera.update();
			// Reapplied every frame so the view follows the current screen size.
			camera.setToOrtho(true, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			
			batch.setProjectionMatrix(camera.combined);
			batch.begin();
			batch.draw(background, 0,0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			iterator=enemy.iterator();
			while(iterator.hasNext()) {
				Enemy tmp=iterator.next();
				batch.draw(tmp.getImg(),tmp.getX(),tmp.getY());
			}
			batch.draw(weapon.getImg(), weapon.getX(), weapon.getY());
			batch.draw(me.getImg(), me.getX(), me.getY());
			// Removal happens through the iterator, so the list can shrink during this loop.
			iterator=enemy.iterator();
			while(iterator.hasNext()) {
				Enemy tmp=null;
				try {
					tmp=iterator.next();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (tmp!=null) {
					// A weapon hit only counts before the enemy starts burning, while touching the
					// hero counts anyway. toTrash ignores repeats, and isBloping makes the sound
					// play once per enemy.
					if ((tmp.isTrashing()==false && Helper.collision(tmp.getRect(),weapon.getRect()))||Helper.collision(tmp.getRect(), me.getRect())) {
						if (tmp.isBloping()==false)
							blop.play();
						tmp.setBlop(true);
						tmp.toTrash(frameTime);
					}
					// isTrashed turns true 0.2 s of frameTime after toTrash; each removal adds
					// level*10, which is 210 on the first wave.
					if(tmp.isTrashed()) {
						tmp.anihilate();
						iterator.remove();
						score+=level*10;
						
					}
				}
			}

			// After the first wave, level is 22, so the next wave has 22+(22-20)*3=28 enemies.
			if(enemy.size()<=0) {
				level++;
				// add recent level's score + total score to total
				// this is the total score for this game
				total+=score;
				gameStage=Collection.SCORE;
				for(int i=0;i<level+(level-LEVELSTART)*3;i++)
					enemy.add(new Enemy());
			}
			batch.end();
		}
		// display important info like a level achieved
		else if(gameStage==Collection.SCORE){
			batch.begin();
			// Score displays its level minus one, so clearing the first wave (set to 2) reads
			// level 1.
			scoreScreen.set(level-LEVELSTART, score,total);
			scoreScreen.show(camera,batch,frameTime,gameStage);
			batch.end();
			// This stays SCORE until Score.show passes its 3.3 s window; on PLAY, this level's
			// score resets and me and weapon return to their start positions.
			gameStage=scoreScreen.getMsg();
			// if ready for new game
			if (gameStage==Collection.PLAY) {
				score=0;
				me.resetPos();
				weapon.resetPos();
			}
		}
	}
	

	
	@Override
	public void dispose() {
		batch.dispose();
		font.dispose();
		blop.dispose();
		ssMe.dispose();
		ssDog.dispose();
		
		curFrMe.getTexture().dispose();
		curFrDog.getTexture().dispose();
		background.getTexture().dispose();
		
		me.anihilate();
		weapon.anihilate();
		scoreScreen.anihilate();
		Iterator<Enemy> iterator=enemy.iterator();
		while(iterator.hasNext()) {
			Enemy tmp=iterator.next();
			tmp.anihilate();
		}
	}

	@Override
	public void resize(int width, int height) {
		// Keeps the y-down projection matched to the new window size.
		camera.setToOrtho(true, width, height);
	}
}
