package com.game.shooter;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;

/**
 * Hit tests for touches; a point on an edge counts as inside.
 */
public class OverlapTester
{
	public static boolean pointInRectangle(Rectangle r, float x, float y)
	{
		return r.contains(x, y);
	}
	/**
	 * Tests against the sprite where it now stands, scale included.
	 */
	public static boolean pointInSprites(Sprite sprite, float x, float y)
	{
		return pointInRectangle(sprite.getBoundingRectangle(), x, y);
	}
}
