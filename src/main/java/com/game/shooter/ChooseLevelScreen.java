/*
 * Shows eight mission boxes in two rows of four, lets the player pick an unlocked one, and fades
 * to the play screen, or back to the menu on BACK. Each render call first handles input, but only
 * after the fade-in has cleared flaglock. It then draws the background, a pulsing title, the boxes
 * with lock icons above Settings.levelPass, and a dark overlay whose opacity is 1 - alpha. Picking
 * a mission starts a thread that blinks the chosen box and then sets nextScreen and nextScr.
 * render then fades alpha down and switches screens.
 */
package com.game.shooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector3;

public class ChooseLevelScreen implements Screen {
	MyGame game;
	/**
	 * Fade level for the overlay: 0 means fully covered and 1 means clear. It changes by 0.01 per
	 * frame.
	 */
	float alpha = 0;
	/**
	 * These fields are written from the blink thread and read on the render thread.
	 */
	volatile boolean nextScreen = false;
	int currentLv = 0;
	/**
	 * Blink phase. The selected unlocked box is drawn only while this is true.
	 */
	volatile boolean flag = true;
	float alphalogo = 1;
	float dx = 0.01f;
	volatile Screen nextScr;
	/**
	 * The camera is centred on the virtual screen, so world coordinates run from (0,0) at
	 * bottom-left to Settings.WIDTH by Settings.HEIGHT, the same space the hit tests use.
	 */
	private OrthographicCamera guiCam = new OrthographicCamera(Settings.WIDTH, Settings.HEIGHT);
	Vector3 touchPoint;
	SpriteBatch spriteBatch;
	ShapeRenderer shapeRenderer;
	Sprite spritebg;
	Sprite spriteBox;
	Sprite spriteLock;
	Sprite spritelogo;
	Sprite spritechoose;

	public ChooseLevelScreen(MyGame game) {
		guiCam.position.set(Settings.WIDTH / 2, Settings.HEIGHT / 2, 0);
		this.game = game;
		touchPoint = new Vector3();

		spriteBatch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();

		spritebg = Assets.atlas1.createSprite("bgmenu");
		spritebg.setSize(Settings.WIDTH, Settings.HEIGHT);

		spriteBox = Assets.atlas2.createSprite("b12");
		spriteLock = Assets.atlas2.createSprite("lock");

		spritelogo = Assets.atlas2.createSprite("logo");
		spritelogo.setPosition(-40,300);
		spritelogo.setScale(0.6f);
		
		spritechoose = Assets.atlas2.createSprite("selectmission");
		spritechoose.setPosition(130,240);
		spritechoose.setScale(0.8f);
	}

	@Override
	public void dispose() {
		spriteBatch.dispose();
		shapeRenderer.dispose();
	}

	@Override
	public void hide() {
		// Resetting here makes the next show() fade in again instead of switching away at once.
		alpha = 0;
		nextScreen = false;
		Assets.music.pause();
	}

	@Override
	public void pause() {}

	/**
	 * Blocks all input until the fade-in passes 0.7 alpha. show() sets it back to true.
	 */
	boolean flaglock =true;
	@Override
	public void render(float delta) {
		if(!flaglock){
			if (Gdx.input.isKeyPressed(Keys.BACK)) {
				nextScreen = true;
				nextScr = game.menuScreen;
				Assets.musicplay.stop();
				return;
			}
			if (Gdx.input.justTouched()) {
				// Converts the touch from screen pixels, with y pointing down, into camera
				// coordinates, so the hit tests compare against the draw positions.
				guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				for (int i = 0; i < 4; i++) {
					// Top-row box i spans x from 70 + w*i to 70 + w*(i+1) and y from 140 to 140 +
					// h. With a box 150 wide, i = 2 covers x 370 to 520.
					if (touchPoint.x > 70 + spriteBox.getWidth() * i && touchPoint.x < 70 + spriteBox.getWidth() * (i + 1) && touchPoint.y > 140
							&& touchPoint.y < 140 + spriteBox.getHeight()) {
						Assets.playSound(Assets.mission);
						game.level = i;
						// Missions above Settings.levelPass are locked. With levelPass = 2, only
						// indices 0 to 2 (missions 1 to 3) can start.
						if (game.level > Settings.levelPass) {
							MyGame.requestHandler.showToast(
									"Mission is locked. You must have to pass the previous missions!");
							return;
						}
						MyGame.requestHandler.setInterstitial();
						Settings.checkLevel = i;
						System.out.println("level da chon = "+Settings.checkLevel);
						// The play screen is reloaded now, so it is prepared before the blink
						// thread hands over.
						game.playScreen.reload();
						// 20 steps of 50 ms make about one second of blinking. An even number of
						// toggles leaves flag at true, so the box stays visible afterwards.
						new Thread() {
							int i = 0;

							@Override
							public void run() {
								while (i < 20) {
									try {
										sleep(50);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									i++;
									flag = !flag;

								}
								nextScreen = true;
								nextScr = game.playScreen;
								game.playScreen.setLifeOrDie(false);
							}
						}.start();
						// Returning skips drawing for this frame.
						return;
					}
					// The bottom row uses y from 20 to 20 + h and maps box i to index i + 4, which
					// is missions 5 to 8.
					if (touchPoint.x > 70 + spriteBox.getWidth() * i && touchPoint.x < 70 + spriteBox.getWidth() * (i + 1) && touchPoint.y > 20
							&& touchPoint.y < 20 + spriteBox.getHeight()) {
						Assets.playSound(Assets.mission);
						game.level = i + 4;
						if(game.level > Settings.levelPass){
							// Either outcome of the toast call ends handling of the touch without
							// starting the mission.
							try{
								
							MyGame.requestHandler.showToast(
									"Mission is  locked. You must have to pass the previous missions!");
							return;
							}catch(Exception e){
								return;
							}
						}
						MyGame.requestHandler.setInterstitial();
						Settings.checkLevel = i + 4;
						System.out.println("level da chon = "+Settings.checkLevel);
						game.playScreen.reload();
						new Thread() {
							int i = 0;

							@Override
							public void run() {
								while (i < 20) {
									try {
										sleep(50);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									i++;
									flag = !flag;

								}
								nextScreen = true;
								nextScr = game.playScreen;
								game.playScreen.setLifeOrDie(false);
							}
						}.start();
						return;
					}
				}
			}
		}
		GLCommon gl = Gdx.gl;
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		guiCam.update();
		spriteBatch.setProjectionMatrix(guiCam.combined);
		spriteBatch.begin();

		spritebg.draw(spriteBatch);
		spritelogo.draw(spriteBatch);
		// The title alpha bounces between just under 0.4 and just over 0.99. Starting from 1, it
		// falls by 0.01 per frame for about 61 frames before rising again.
		if(alphalogo <0.4f){
			dx = 0.01f;
		}else if(alphalogo > 0.99f){
			dx = -0.01f;
		}
		alphalogo += dx;
		spritechoose.setColor(1, 1, 1, alphalogo);
		spritechoose.draw(spriteBatch);
		for (int i = 0; i < 4; i++) {
			// One sprite is reused for every box and repositioned before each draw.
			spriteBox.setPosition(70 + spriteBox.getWidth() * i, 140);
			// A locked box gets the lock icon at offset (40, 10) and no number.
			if(i>Settings.levelPass){
				spriteBox.draw(spriteBatch);
				spriteLock.setPosition(spriteBox.getX()+40,spriteBox.getY()+10);
				spriteLock.draw(spriteBatch);
			}else {
			// The selected box blinks because it is drawn only on frames where the thread has left
			// flag true.
			if (i == game.level) {
				if (flag) {
					spriteBox.draw(spriteBatch);
					Assets.fontmission.draw(spriteBatch, "" + (i + 1), spriteBox.getX() + 50, spriteBox.getY() + 135);
				}
			} else {
				spriteBox.draw(spriteBatch);
				Assets.fontmission.draw(spriteBatch, "" + (i + 1), spriteBox.getX() + 50, spriteBox.getY() + 135);
			}
			}
		}
		for (int i = 0; i < 4; i++) {
			spriteBox.setPosition(70 + spriteBox.getWidth() * i, 20);
			if(i+4>Settings.levelPass){
				spriteBox.draw(spriteBatch);
				spriteLock.setPosition(spriteBox.getX()+40,spriteBox.getY()+10);
				spriteLock.draw(spriteBatch);
			}else {
			if (i + 4 == game.level) {
				if (flag) {
					spriteBox.draw(spriteBatch);
					Assets.fontmission.draw(spriteBatch, "" + (i + 5), spriteBox.getX() + 50, spriteBox.getY() + 135);
				}
			} else {
				spriteBox.draw(spriteBatch);
				Assets.fontmission.draw(spriteBatch, "" + (i + 5), spriteBox.getX() + 50, spriteBox.getY() + 135);
			}
			}
		}

		spriteBatch.end();

		// hieu ung xuat hien va bien mat!
		if (nextScreen) {
			// The screen is switched once alpha reaches 0.01 or below, about 100 frames after a
			// full fade-out begins.
			if (alpha > 0.01f) {
				alpha -= 0.01f;
			} else {
				game.setScreen(nextScr);
			}
		} else {
			if (alpha < 1) {
				alpha += 0.01f;
				// Input unlocks after about 71 frames of fade-in.
				if(alpha>0.7f && flaglock){
					flaglock =false;
				}
			}
		}
		Gdx.gl.glEnable(GL10.GL_BLEND);
		Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(guiCam.combined);
		shapeRenderer.begin(ShapeType.Filled);
		// The overlay is opaque when alpha is 0 and invisible when alpha is 1.
		shapeRenderer.setColor(new Color(0.1f, 0.1f, 0.1f, 1 - alpha));
		shapeRenderer.rect(0, 0, Settings.WIDTH, Settings.HEIGHT);
		shapeRenderer.end();
		Gdx.gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void resume() {}

	@Override
	public void show() {
		// Restarts the menu music, locks input until the next fade-in, and restarts the title
		// pulse from full opacity.
		Assets.playMusic(Assets.music);
		flaglock = true;
		alphalogo =1;
	}

}
