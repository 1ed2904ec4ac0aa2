/*
 * Stores coin, score and level in a Preferences object obtained from MyGame.requestHandler, and
 * loads them back into static fields. Missing keys default to 10000 coins, score 0 and level 0.
 */
package com.game.shooter;

import com.badlogic.gdx.Preferences;

public class SaveGame
{
	public static int coin;
	public static int score;
	public static int level;
	
	public static void saveFile(int c, int s, int level)
	{
		Preferences prefs = MyGame.requestHandler.onLoadPreferences("com.game.shooter" , "taskforceblue");
		prefs.putInteger("coin", c);
		prefs.putInteger("score", s);
		prefs.putInteger("level", level);
		prefs.flush();
	}
	public static void loadFile()
	{
		Preferences prefs = MyGame.requestHandler.onLoadPreferences("com.game.shooter" , "taskforceblue");
		coin = prefs.getInteger("coin", 10000);
		score = prefs.getInteger("score", 0);
		level = prefs.getInteger("level", 0);
	}	
}
