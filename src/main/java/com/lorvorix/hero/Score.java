/*
 * Timed screen shown between levels. set stores the figures, and show is called every frame: its
 * first call opens a 3.3 second window, records the times and plays the sound. Inside the window
 * it draws the background and three text lines; afterwards it sets msg to PLAY. Hero reads getMsg
 * after each show to leave the score stage.
 */
package com.lorvorix.hero;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Score {
	public int score=0;
	private int total=0;
	public int level=1;
	public float startTime;
	public float finishTime;
	private boolean flag=false;
	private final float RANGE=3.3f;
	private int msg=Collection.SCORE;
	private TextureRegion texReg;
	private BitmapFont font;
	private Sound sound;
	
	public Score() {
		texReg=new TextureRegion(new Texture(Gdx.files.internal("score.png")));
		texReg.flip(false, true);
		font = new BitmapFont();
		font.setColor(Color.BLUE);
		sound=Gdx.audio.newSound(Gdx.files.internal("score.mp3"));
	}
	
	public void anihilate() {
		sound.dispose();
		font.dispose();
		texReg.getTexture().dispose();
	}
	
	public void show(OrthographicCamera camera,SpriteBatch batch,float frameTime,int gameStage) {
		// flag marks an open window and is cleared when the window ends, so the next level opens a
		// new one.
		if (flag==false) {
			msg=Collection.SCORE;
			flag=true;
			startTime=frameTime;
			// For example, a frameTime of 12.0 keeps the screen up until 15.3.
			finishTime=RANGE+frameTime;
			sound.play();
		}
		if (frameTime<finishTime){	
			camera.update();
			camera.setToOrtho(true, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			batch.setProjectionMatrix(camera.combined);
			
			batch.draw(texReg, 0,0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());		
			
			camera.update();
			// Text is drawn with a y-up projection because this font is created unflipped, while
			// the background uses y-down.
			camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			batch.setProjectionMatrix(camera.combined);
		
			// The three lines sit 30 px apart around the screen centre, all shifted down by 40.
			font.draw(batch, "level "+(level-1), Gdx.graphics.getWidth()/2-30, Gdx.graphics.getHeight()/2+30-40);
			font.draw(batch, "score "+score, Gdx.graphics.getWidth()/2-30, Gdx.graphics.getHeight()/2-40);
			font.draw(batch, "total "+total, Gdx.graphics.getWidth()/2-30, Gdx.graphics.getHeight()/2-30-40);		
		}
		else {
			flag=false;
			msg=Collection.PLAY;
		}
	}
	
	public int getMsg() {
		return msg;
		
	}
	public void set(int level,int score,int total) {
		this.level=level;
		this.score=score;
		this.total=total;
	}
}
