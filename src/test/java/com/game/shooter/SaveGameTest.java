package com.game.shooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SaveGameTest {
	@Test
	public void progressAndSettingsLastThroughTheDesktopHandler() {
		GdxStub.clearPrefs();
		DesktopRequestHandler handler = new DesktopRequestHandler();
		MyGame.requestHandler = handler;
		SaveGame.loadFile();
		assertEquals(10000, SaveGame.coin);
		assertEquals(0, SaveGame.score);
		assertEquals(0, SaveGame.level);
		assertTrue(handler.getSoundState());
		assertFalse(handler.getVibrateState());

		SaveGame.saveFile(8500, 2000, 1);
		handler.saveSoundState(false);
		handler.saveVibrateState(true);
		DesktopRequestHandler nextStart = new DesktopRequestHandler();
		MyGame.requestHandler = nextStart;
		SaveGame.loadFile();
		assertEquals(8500, SaveGame.coin);
		assertEquals(2000, SaveGame.score);
		assertEquals(1, SaveGame.level);
		assertFalse(nextStart.getSoundState());
		assertTrue(nextStart.getVibrateState());
	}
}
