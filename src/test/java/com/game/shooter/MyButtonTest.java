/*
 * Places a button's first sprite at 100..300 in x and 50..110 in y and checks that checkTouch
 * counts every edge as a hit while half a unit outside misses. The test also expects a touch to
 * leave flag false.
 */
package com.game.shooter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Sprite;

import org.junit.Test;

public class MyButtonTest {
	@Test
	public void aTouchHitsTheButtonUpToItsEdgesAndNotBeside() {
		Sprite sprite1 = new Sprite();
		sprite1.setBounds(100, 50, 200, 60); // where render() places it
		MyButton button = new MyButton(sprite1, new Sprite(), 100, 50);
		// The corners (100, 50) and (300, 110) both count as inside.
		assertTrue(button.checkTouch(100, 50));
		assertTrue(button.checkTouch(300, 110));
		assertTrue(button.checkTouch(200, 80));
		assertFalse(button.checkTouch(99.5f, 80));
		assertFalse(button.checkTouch(300.5f, 80));
		assertFalse(button.checkTouch(200, 49.5f));
		assertFalse(button.checkTouch(200, 110.5f));
		assertFalse(button.flag);
	}
}
