/*
 * Main menu that draws a background, a bouncing and pulsing logo, and four sliding buttons, and
 * sends button touches to the mission chooser, the elimination match, the options screen or the
 * exit dialog. A touch starts a RunBetween thread that sets isRunThread, waits 500 ms while the
 * button blinks, and then runs the button's act(). When act() sets nextScreen and nextScr, render
 * slides the buttons out through alpha2 and fades the overlay in through alpha. It then switches
 * screens, reloading the play screen first when that is the target. The constructor also copies
 * sound, vibration, coins and passed level into Settings.
 */
package com.game.shooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector3;

public class MenuScreen implements Screen {
	private MyButton button01;
	private MyButton button02;
	private MyButton button03;
	private MyButton button04;
	private MyButton button05;
	private MyButton button06;
	private MyButton button07;
	private MyButton button08;
	private MyGame game;
	private OrthographicCamera guiCam;
	private SpriteBatch spritebatch;
	private Sprite spritebackground;
	private Sprite spriteO11;
	private Sprite spriteO12;

	private Sprite spriteO21;
	private Sprite spriteO22;

	private Sprite spriteO31;
	private Sprite spriteO32;

	private Sprite spriteO41;
	private Sprite spriteO42;

	private Sprite spriteO51;
	private Sprite spriteO52;

	private Sprite spriteO61;
	private Sprite spriteO62;

	private Sprite spriteO71;
	private Sprite spriteO72;

	private Sprite spriteO81;
	private Sprite spriteO82;

	private Sprite spritelogo;
	private Vector3 touchPoint;
	private boolean soundOn = false;
	private boolean nextScreen = false;

	/**
	 * alpha drives the dark overlay fade. alpha2 drives the logo drop and the button slide, from 0
	 * up to 1.
	 */
	float widthRectangle = 0;
	float alpha = 0;
	float alpha2 = 0;
	Screen nextScr;
	ShapeRenderer shapeRenderer;
	float alphalogo =1;
	float dx = -0.01f;
	float alphaLight= 0;
	/**
	 * True while a RunBetween thread is sleeping or acting. render ignores touches during that
	 * time.
	 */
	public boolean isRunThread;
	public MenuScreen(final MyGame game) {
		this.game = game;
		// Allows textures whose sides are not powers of two.
		Texture.setEnforcePotImages(false);
		guiCam = new OrthographicCamera(Settings.WIDTH, Settings.HEIGHT);
		guiCam.position.set(Settings.WIDTH / 2, Settings.HEIGHT / 2, 0);
		spritebatch = new SpriteBatch();
		spritebackground = Assets.atlas1.createSprite("bgmenu");
		spritebackground.setSize(Settings.WIDTH, Settings.HEIGHT);

		spriteO11 = Assets.atlas1.createSprite("a1");
		spriteO12 = Assets.atlas1.createSprite("a2");

		spriteO21 = Assets.atlas3.createSprite("tren");
		spriteO22 = Assets.atlas3.createSprite("duoi");

		spriteO31 = Assets.atlas1.createSprite("a5");
		spriteO32 = Assets.atlas1.createSprite("a6");

		spriteO41 = Assets.atlas1.createSprite("a7");
		spriteO42 = Assets.atlas1.createSprite("a8");

		spriteO51 = Assets.atlas1.createSprite("b1");
		spriteO52 = Assets.atlas1.createSprite("b2");

		spriteO61 = Assets.atlas1.createSprite("b3");
		spriteO62 = Assets.atlas1.createSprite("b4");

		spriteO71 = Assets.atlas1.createSprite("b5");
		spriteO72 = Assets.atlas1.createSprite("b6");

		spriteO81 = Assets.atlas1.createSprite("b7");
		spriteO82 = Assets.atlas1.createSprite("b8");

		spritelogo = Assets.atlas2.createSprite("logo");
		 spritelogo.setPosition(40, 280);
		spritelogo.setScale(0.9f);
		touchPoint=new Vector3();
		shapeRenderer = new ShapeRenderer();


		// The buttons keep these y positions. Their x is overwritten each frame by the slide
		// animation.
		button01 = new MyButton(spriteO11, spriteO12, 15, 170);
		button02 = new MyButton(spriteO21, spriteO22, 60, 132);
		button03 = new MyButton(spriteO31, spriteO32, 15, 70);
		button04 = new MyButton(spriteO41, spriteO42, 15, 20);
		
		 // Any exception here is swallowed. Settings fields not yet assigned keep their earlier
		 // values.
		 try{
		 Settings.soundEnabled = MyGame.requestHandler.getSoundState();
		 Settings.vibrateEnabled = MyGame.requestHandler.getVibrateState();
		 SaveGame.loadFile();
		 Settings.coins = SaveGame.coin;
		 System.out.println("so diem = "+SaveGame.score);
		 // ChooseLevelScreen locks every mission whose index is above this value.
		 Settings.levelPass = SaveGame.level;
		 }catch(Exception e){
		 }
		 
	}

	@Override
	public void dispose() {
		spritebatch.dispose();
		shapeRenderer.dispose();
	}

	@Override
	public void hide() {
		alpha2 = 0;
		alpha = 0;
		alphaLight = 0;
		nextScreen = false;
		Assets.music.pause();
	}

	@Override
	public void pause() {}

	@Override
	public void render(float delta) {
		// Touches are ignored while a RunBetween is pending and after a screen change has begun.
		if (Gdx.input.justTouched()&&!isRunThread) {
			if(!nextScreen){
				guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				if (button01.checkTouch(touchPoint.x, touchPoint.y)) {
					Assets.playSound(Assets.choose);
					new RunBetween(){
						@Override
						public void act() {
							nextScreen = true;
							nextScr = game.chooseLevelScreen;
						}
					}.start();
					return;
				} else if (button02.checkTouch(touchPoint.x, touchPoint.y)) {
					Assets.playSound(Assets.choose);
					new RunBetween(){
						@Override
						public void act(){
							// The elimination match needs levelPass of at least 4. It runs as
							// level 4 with setLifeOrDie(true), whereas mission picks pass false.
							if (Settings.levelPass < 4) {
								MyGame.requestHandler.showToast("You must have to pass the five mission to get elimination match!");
							} else {
								game.level = 4;
								nextScreen = true;
								nextScr = game.playScreen;
								game.playScreen.setLifeOrDie(true);
							}
						}
					}.start();
					
					return;
				} else if (button03.checkTouch(touchPoint.x, touchPoint.y)) {
					Assets.playSound(Assets.choose);
					new RunBetween(){
						@Override
						public void act(){
							nextScreen = true;
							nextScr = game.optionScreen;
						}
					}.start();
					
					return;
				} else if (button04.checkTouch(touchPoint.x, touchPoint.y)) {
					Assets.playSound(Assets.choose);
					new RunBetween(){
						@Override
						public void act(){
							// Only opens the dialog. nextScreen stays false, so the menu stays
							// visible.
							game.showConfirmDialog();
						}
					}.start();
					return;
				} 
			}
		}

		GLCommon gl = Gdx.gl;
		gl.glClearColor(1, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		guiCam.update();
		spritebatch.setProjectionMatrix(guiCam.combined);
		spritebatch.setColor(1,1,1,1);
		spritebatch.begin();
		spritebackground.draw(spritebatch);

		// ElasticOut maps progress 0 to 1 onto a start and end value with elastic overshoot. Here
		// the logo falls from y 500 to 290 as alpha2 rises.
		Interpolation.ElasticOut interpolate = new Interpolation.ElasticOut(1.08f, 148.2f);
		float y = interpolate.apply(500, 290, alpha2);

		spritelogo.setY(y);
		if(alphalogo <0.4f){
			dx = 0.01f;
		}else if(alphalogo > 0.99f){
			dx = -0.01f;
		}
		alphalogo += dx;
		spritelogo.setColor(1, 1, 1, alphalogo);
		spritelogo.draw(spritebatch);
		
		
		// Exit steps alpha2 by 0.02 per frame, twice the entry speed, so the buttons leave in
		// about 50 frames while the overlay fade takes about 100.
		if (nextScreen) {
			if (alpha2 > 0) {
				alpha2 -= 0.02f;
			}
		} else {
			if (alpha2 < 1) {
				alpha2 += 0.01f;
			}
		}
		// The same curve slides all four buttons together from x -350, off screen, to 20.
		float x = interpolate.apply(-350, 20, alpha2);
		button01.setX(x);
		button01.render(spritebatch);
		button02.setX(x);
		button02.render(spritebatch);
		button03.setX(x);
		button03.render(spritebatch);
		button04.setX(x);
		button04.render(spritebatch);
		spritebatch.end();

		// hieu ung xuat hien va bien mat!
		if (nextScreen) {
			if (alpha > 0.01f) {
				alpha -= 0.01f;
			} else {
				// Only the play screen is reloaded here, right before it is shown.
				if(nextScr instanceof PlayScreen){
					game.playScreen.reload();
				}
				game.setScreen(nextScr);
			}
		} else {
			if (alpha < 1) {
				alpha += 0.01f;
			}
		}
		Gdx.gl.glEnable(GL10.GL_BLEND);
		Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(guiCam.combined);
		shapeRenderer.begin(ShapeType.Filled);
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
		Assets.playMusic(Assets.music);
		Assets.lose.stop();
		Assets.win.stop();
		Settings.score = 0;
	}
/**
 * Callback that RunBetween runs after its delay.
 */
interface Action{
	void act();
}
	// Waits briefly, then runs act() while blocking further menu touches
	class RunBetween extends Thread implements Action { 
		Action action;
		public RunBetween() {
		}
		@Override
		public void run() {
			// Setting the flag inside the thread means it becomes true only once the thread starts
			// running.
			isRunThread = true;
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// act() runs on this background thread, not the render thread. Each menu button
			// supplies its own override.
			act();
			isRunThread = false;
		}
		@Override
		public void act() {
			
				
		}
		
	}
}
