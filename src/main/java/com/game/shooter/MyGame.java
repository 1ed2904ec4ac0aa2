/*
 * Acts as the libGDX game root. create() catches the back key, loads sounds and shows a loading
 * screen. createScreen() builds the four shared screens, and other screens switch between them
 * through these public fields. The static requestHandler is set only by the one-argument
 * constructor, so it must be passed in before showConfirmDialog, SaveGame or the option screen
 * call through it.
 */
package com.game.shooter;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.shooter.dialoginterface.ConfirmInterface;
import com.shooter.dialoginterface.RequestHandler;
import com.shooter.loading.LoadingScreen;

public class MyGame extends Game
{
	public int level = 0;
	public int count;
	public MenuScreen menuScreen;
	public OptionScreen optionScreen;
	public ChooseLevelScreen chooseLevelScreen;
	public PlayScreen playScreen;
	public static RequestHandler requestHandler;
	public MyGame()
	{
		
	}
	public MyGame(RequestHandler requestHandler)
	{
		MyGame.requestHandler = requestHandler;
	}

	@Override
	public void render() 
	{
		super.render();
	}
	/**
	 * Each screen gets this game, so it can reach the other screens through these fields.
	 */
	public void createScreen()
	{
		menuScreen = new MenuScreen(this);
		optionScreen = new OptionScreen(this);
		chooseLevelScreen  = new ChooseLevelScreen(this);
		playScreen = new PlayScreen(this);
	}
	@Override
	public void create()
	{		
		// Catching the back key lets screens read it as input through Gdx.input.
		Gdx.input.setCatchBackKey(true);
		Assets.loadSound();
		setScreen(new LoadingScreen(this));
	}
	@Override
	public void pause()
	{
		super.pause();
	}
	@Override
	public void resume()
	{
		super.resume();
	}
	public void showConfirmDialog()
	{
		requestHandler.confirm(new ConfirmInterface()
		{
			
			@Override
			public void yes()
			{
				Gdx.app.exit();
			}

			@Override
			public void no()
			{
			}
		});
	}
	public void setCoins(int c)
	{
		Settings.coins = c;
	}
	public int getCoins()
	{
		return Settings.coins;
	}
}
