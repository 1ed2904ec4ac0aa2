/*
 * Holds shared static game state: the 800x480 virtual screen size, score, coins, sound and
 * vibration switches, and unlock flags.
 */
package com.game.shooter;

public class Settings
{
	public static int WIDTH = 800;
	public static int HEIGHT = 480;
	static int score = 0;
	static int coins = 0;
	static int checkLevel = 0;
	static boolean soundEnabled = true;
	static boolean vibrateEnabled = false;
	static boolean hasM4A1 = false;
	static boolean hasX2Score = false;
	public static int levelPass = 1; 
}
