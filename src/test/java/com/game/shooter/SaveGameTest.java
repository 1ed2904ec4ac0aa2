/*
 * Saves progress with SaveGame and sound and vibration through one DesktopRequestHandler, then
 * reads everything back through a new handler. With empty prefs a first start loads 10000 coins,
 * score 0, level 0, sound on and vibration off.
 */
package com.game.shooter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SaveGameTest {
	@Test
	public void progressAndSettingsLastThroughTheDesktopHandler() {
		GdxStub.clearPrefs();
		DesktopRequestHandler handler = new DesktopRequestHandler();
		MyGame.requestHandler = handler;
		assertLoaded(handler, 10000, 0, 0, true, false);

		SaveGame.saveFile(8500, 2000, 1);
		handler.saveSoundState(false);
		handler.saveVibrateState(true);
		// A new handler can only answer from the flushed desktop preferences.
		DesktopRequestHandler nextStart = new DesktopRequestHandler();
		MyGame.requestHandler = nextStart;
		assertLoaded(nextStart, 8500, 2000, 1, false, true);
	}

	static void assertLoaded(DesktopRequestHandler handler, int coin, int score, int level, boolean sound, boolean vibrate) {
		SaveGame.loadFile();
		assertEquals(coin, SaveGame.coin);
		assertEquals(score, SaveGame.score);
		assertEquals(level, SaveGame.level);
		assertEquals(sound, handler.getSoundState());
		assertEquals(vibrate, handler.getVibrateState());
	}
}
