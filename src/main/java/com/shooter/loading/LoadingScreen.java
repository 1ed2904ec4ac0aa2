/*
 * The constructor makes a fresh Assets.manager and queues the assets into it. Each render call
 * then advances the loading by one step and draws the bar. The frame on which update() reports the
 * queue done takes the loaded assets, builds the game's screens and shows the menu, in that order,
 * and draws no bar. Hiding the screen frees its shape renderer.
 */
package com.shooter.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.game.shooter.Assets;
import com.game.shooter.MyGame;
import com.game.shooter.Settings;

/**
 * First screen: queues every asset, draws the loading progress as a bar while the manager loads,
 * then builds the other screens and shows the menu.
 */
public class LoadingScreen implements Screen
{
	MyGame game;
	OrthographicCamera guiCam;
	ShapeRenderer shapeRenderer;

	public LoadingScreen(MyGame game)
	{
		this.game = game;
		guiCam = new OrthographicCamera(Settings.WIDTH, Settings.HEIGHT);
		guiCam.position.set(400, 240, 0);
		guiCam.update();
		shapeRenderer = new ShapeRenderer();
		// The manager must exist before Assets.load, since render drives the queue only through
		// Assets.manager.
		Assets.manager = new AssetManager();
		Assets.load();
	}

	@Override
	public void render(float delta)
	{
		// update() returns true once the whole queue is loaded.
		if (Assets.manager.update())
		{
			Assets.getLoaded();
			game.createScreen();
			game.setScreen(game.menuScreen);
			// Returning here keeps this frame from drawing with a screen that has already been
			// swapped out.
			return;
		}
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		shapeRenderer.setProjectionMatrix(guiCam.combined);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(0.3f, 0.3f, 0.3f, 1);
		// The grey track runs from x 200 to 600, centred on the camera's x of 400; the fill is
		// drawn over it.
		shapeRenderer.rect(200, 220, 400, 40);
		shapeRenderer.setColor(0.9f, 0.7f, 0.1f, 1);
		// Progress runs from 0 to 1, so at 0.25 the fill is 100 units wide and ends at x 300.
		shapeRenderer.rect(200, 220, 400 * Assets.manager.getProgress(), 40);
		shapeRenderer.end();
	}

	@Override
	public void hide()
	{
		// The renderer is the only resource the screen holds, so hide frees it once the menu takes
		// over.
		shapeRenderer.dispose();
	}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void show() {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {}
}
