/*
 * Static tables of mission data. numsTeroist holds eight integers, the same count as the mission
 * indices 0 to 7 offered by ChooseLevelScreen. map1 to map8 each hold between four and six rows of
 * four floats.
 */
package com.game.shooter;

public class Map {
	public Map() {
		
	}

	/**
	 * Public and mutable, so any class can read or overwrite these entries.
	 */
	public static int[] numsTeroist = { 20, 22, 22, 25, 25, 25, 25, 25 };
	/**
	 * The first two values of each row fit the screen coordinate range used by the menus. The last
	 * two are kept as given.
	 */
	public static float[][] map1 = { { 254, 332, 1f, 1f }, { 490, 330, 0.7f, -1f }, { 360, 310, 0.7f, -1 }, { 180, 130, 0.6f, 1 },
			{ 300, 190, 0.4f, 1 } };
	public static float[][] map2 = { { 4, 464, 1.5f, 1 }, { 626, 418, 0.7f, 1 }, { 74, 220, 0.6f, 1 }, { 350, 410, 0.55f, -1 },
			{ 590, 294, 0.55f, 1 }, { 363, 230, 0.5f, 1 } };
	public static float[][] map3 = { { 600, 330, 1f, 1f }, { 220, 190, 0.65f, 1 }, { 155, 305, 0.8f, -1 }, { 620, 190, 0.5f, 1 },
			{ 36, 120, 0.4f, 1 } };
	public static float[][] map4 = { { 390, 305, 1f, 1 }, { 490, 225, 0.4f, -1 }, { 195, 90, 0.6f, 1 }, { 680, 90, 0.5f, 1 } };

	public static float[][] map5 = { { 490, 375, 0.9f, -1 }, { 290, 375, 0.9f, 1 }, { 390, 230, 0.6f, -1 }, { 650, 220, 0.6f, -1 },
			{ 390, 100, 0.5f, 1 } };
	public static float[][] map6 = { { -25, 280, 1f, 2 }, { 500, 480, 0.9f, 1 }, { 530, 370, 0.5f, -1 }, { 750, 427, 0.6f, -1 } };

	public static float[][] map7 = { { 10, 520, 1.9f, 1 }, { 420, 300, 0.8f, 1 }, { 620, 350, 1.1f, -1 }, { 680, 280, 1f, 2 } };

	public static float[][] map8 = { { 100, 420, 1f, -1 }, { 190, 150, 0.8f, 2 }, { 300, 120, 0.9f, 2 }, { 560, 210, 0.65f, 1 },
			{ 540, 450, 0.65f, 1 } };
}
