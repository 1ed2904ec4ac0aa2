/*
 * Runs the options menu. Each frame it reads touches or the back key, slides in the logo, option
 * panel and check marks, and fades a dark overlay. Tapping the sound or vibrate box starts a short
 * thread that blinks the check mark, flips the value in Settings and saves it through
 * MyGame.requestHandler. Leaving sets nextScreen, which runs both fades backwards until the menu
 * screen is shown. hide() resets the fades so the next show() starts over.
 */
package com.game.shooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class OptionScreen implements Screen{
	
	MyGame game;
	SpriteBatch spritebatch;
	ShapeRenderer shapeRenderer;
	private OrthographicCamera guiCam;
	boolean nextScreen = false;
	Vector3 touchPoint;
	
	Sprite spritebg, spritecheck, spritelogo, spriteoption;
	Rectangle rectangleSound, rectangleVibrate, rectangleExit;
	/**
	 * alpha drives the dark overlay, alpha2 the slide-in animation, alphalogo the logo's pulsing
	 * opacity, and dx is the per-frame step of that pulse.
	 */
	float alpha = 0.0f, alpha2 = 0.0f, alphalogo = 1.0f, dx = 0.01f;
	
	boolean flagVibrate, flagSound;
	public OptionScreen(MyGame game)
	{
		this.game = game;
		guiCam = new OrthographicCamera(Settings.WIDTH, Settings.HEIGHT);
		guiCam.position.set(400, 240, 0);
		spritebatch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();
		touchPoint = new Vector3();
		
		spritebg = Assets.atlas1.createSprite("bgmenu");
		spritebg.setSize(Settings.WIDTH, Settings.HEIGHT); 
		
		spritecheck = Assets.atlas2.createSprite("check");
		spritelogo = Assets.atlas2.createSprite("logo");
		spritelogo.setPosition(40,280);
		spritelogo.setScale(0.9f);
		
		spriteoption = Assets.atlas2.createSprite("option");
		spriteoption.setPosition(-40,40);
		spriteoption.setScale(0.7f);
		
		// Touch areas are in 800x480 camera space. The sound box overlaps both the vibrate box and
		// the exit box, and because sound is tested first it wins in both overlaps.
		rectangleSound = new Rectangle(30, 140, 80, 80);
		rectangleVibrate = new Rectangle(30, 70, 80, 80);
		rectangleExit = new Rectangle(50, 200, 200, 80);
		

		
	}


	@Override
	public void dispose() {
		spritebatch.dispose();
		shapeRenderer.dispose();
	}


	@Override
	public void hide() {
		alpha = 0.0f;
		alpha2 = 0.0f;
		alphalogo = 1.0f;
		nextScreen = false;
		Assets.music.pause();
	}


	@Override
	public void pause() {
		
	}


	@Override
	public void render(float arg0) {
		// Holding back starts the exit fade and skips drawing for this frame.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK))
		{
			nextScreen = true;
			return;
		}
		if (Gdx.input.justTouched())
		{
			// Unproject turns window pixels into camera coordinates, so the rectangles can be
			// tested directly.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			if (OverlapTester.pointInRectangle(rectangleSound, touchPoint.x, touchPoint.y))
			{		
				Assets.playSound(Assets.choose);
				// blink the check mark, then toggle and persist the sound setting
				new Thread()
				{
					public void run()
					{
						// Fifty toggles at 10 ms each blink the mark for about half a second. The
						// even count leaves flagSound where it started before it is set from the
						// new setting.
						for (int i=0;i<50;i++)
						{
							try {
								Thread.sleep(10);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							flagSound = ! flagSound;
						}
						Settings.soundEnabled = ! Settings.soundEnabled;
						if (Settings.soundEnabled)
						{
							Assets.playMusic(Assets.music);
						}
						else
							Assets.music.pause();
						flagSound = Settings.soundEnabled;
						// A failed save is ignored, and the toggled value stays in Settings.
						try
						{
							MyGame.requestHandler.saveSoundState(flagSound);
						}catch(Exception e){}
	
					}
				}.start();
				return;
			}
			if (OverlapTester.pointInRectangle(rectangleVibrate, touchPoint.x, touchPoint.y))
			{		
				Assets.playSound(Assets.choose);
				// blink the check mark, then toggle and persist the vibrate setting
				new Thread()
				{
					public void run()
					{
						for (int i=0;i<50;i++)
						{
							try {
								Thread.sleep(10);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							flagVibrate = ! flagVibrate;
						}
						Settings.vibrateEnabled = ! Settings.vibrateEnabled;
						flagVibrate = Settings.vibrateEnabled;
						// playVibrate(500) runs after every toggle, whether vibration was just
						// turned on or off.
						Assets.playVibrate(500);
						try
						{
							MyGame.requestHandler.saveVibrateState(flagVibrate);
						}catch(Exception e){}
					}
				}.start();
				return;
			}
			if (OverlapTester.pointInRectangle(rectangleExit, touchPoint.x, touchPoint.y))
			{		
				Assets.playSound(Assets.choose);
				nextScreen = true;
				return;
			}
		}
		

		GLCommon gl = Gdx.gl;
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		guiCam.update();
		spritebatch.setProjectionMatrix(guiCam.combined);
		
		
		spritebatch.begin();	
		spritebg.draw(spritebatch);
		
		// alpha2 climbs 0.01 per frame, so the slide-in takes about 100 frames; on exit it falls
		// twice as fast.
		if (nextScreen)
		{
			if (alpha2 > 0.0f)
					alpha2-=0.02f;
		}
		else
			if (alpha2 < 1.0f)
				alpha2+=0.01f;
		
		// ElasticOut overshoots and then settles. At alpha2 0 the logo sits at y 500, above the
		// view; at 1 it rests at y 280. The option panel and check marks slide from x -400 to -40
		// and 30.
		Interpolation.ElasticOut interp = new Interpolation.ElasticOut(1.08f, 148.2f);
		float dy = interp.apply(500,280,alpha2);
		spritelogo.setY(dy);
		dy = interp.apply(-400,-40,alpha2);
		spriteoption.setX(dy);
		dy = interp.apply(-400,30,alpha2);
		spritecheck.setX(dy);
		
		// alphalogo pulses between about 0.4 and 1.0. Starting at 1.0 it steps down 0.01 per frame
		// until it drops below 0.4, then climbs until it passes 0.99.
		if (alphalogo < 0.4f)
		{
			dx = 0.01f;
		}
		else 
			if (alphalogo > 0.99f)
				dx = -0.01f;
		
		alphalogo = alphalogo + dx;
		
		spritelogo.setColor(1, 1, 1, alphalogo);
		spritelogo.draw(spritebatch);
		spriteoption.draw(spritebatch);
		
		// One sprite serves both check marks, so its Y is moved to each box before it is drawn.
		spritecheck.setY(rectangleSound.getY());
		if (flagSound)
			spritecheck.draw(spritebatch);
		
		spritecheck.setY(rectangleVibrate.getY());
		if (flagVibrate)
			spritecheck.draw(spritebatch);
		
		
		spritebatch.end();
		
		// Blending must be on for the overlay's alpha to take effect.
		Gdx.gl.glEnable(GL10.GL_BLEND);
		Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// The overlay's opacity is 1 - alpha, so alpha 0.3 gives a 70% dark cover. The screen
		// fades in as alpha rises. On exit it fades out until alpha reaches 0.01 or less, and then
		// the menu screen is set.
		if (nextScreen)
		{
			if (alpha > 0.01f)
				alpha -= 0.01f;
			else
				game.setScreen(game.menuScreen);
		}
		else
			if (alpha < 1.f)
				alpha+=0.01f; 
	
		shapeRenderer.setProjectionMatrix(guiCam.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(new Color(0.1f, 0.1f, 0.1f, 1.0f - alpha));
		shapeRenderer.rect(0, 0, Settings.WIDTH, Settings.HEIGHT);
		shapeRenderer.end();
		
		Gdx.gl.glDisable(GL10.GL_BLEND);
	}


	@Override
	public void resize(int arg0, int arg1) {
	}


	@Override
	public void resume() {
		
	}


	@Override
	public void show() {
		// Check marks start from the stored settings each time the screen is shown.
		flagSound = Settings.soundEnabled;
		flagVibrate = Settings.vibrateEnabled;
		Assets.playMusic(Assets.music);

	}

}
