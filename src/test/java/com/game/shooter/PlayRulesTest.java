/*
 * Runs the play rules on PlayScreens that GdxStub builds without GL. Waves are spawned per level
 * until the win, the two-second gap between waves and survival tiers are checked, a terrorist
 * moves and then fires, and a hostage walks off. Touches drive pause and continue, and winning
 * raises the saved level. Character.arrCharacter, its spawn timer, the Settings statics and
 * GdxStub.delta are shared, so setUp resets the first three and each test sets delta.
 */
package com.game.shooter;

import static com.game.shooter.Character.CHARA_STATE.DIE;
import static com.game.shooter.Character.CHARA_STATE.FREE;
import static com.game.shooter.Character.CHARA_STATE.MOVE;
import static com.game.shooter.Character.CHARA_STATE.SHOT;
import static com.game.shooter.Character.CHARA_TYPE.HOSTAGE;
import static com.game.shooter.Character.CHARA_TYPE.TEROIST1;
import static com.game.shooter.PlayScreen.GAME_STATE.LOSE;
import static com.game.shooter.PlayScreen.GAME_STATE.PAUSE;
import static com.game.shooter.PlayScreen.GAME_STATE.PLAY;
import static com.game.shooter.PlayScreen.STATE.GUN_FREE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;

import org.junit.Before;
import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class PlayRulesTest {
	/** Terrorists a wave brings, per level. */
	static final int[] PER_WAVE = { 1, 1, 1, 2, 2, 2, 3, 3 };

	@Before
	public void setUp() {
		// Clearing prefs keeps saved progress from one test out of the next.
		GdxStub.clearPrefs();
		Character.arrCharacter.clear();
		Character.etimeglobal = 0;
	}

	/** Spawns the next wave, checks its spots are distinct, and returns how many hostages it brought. */
	static int spawnWave(PlayScreen screen, int terrorists) {
		// Emptying the field lets addNewCharacter count its timer; with delta at 2.5 one call is
		// enough for a wave.
		Character.arrCharacter.clear();
		Character.addNewCharacter(screen);
		int hostages = 0;
		Set<Integer> spots = new HashSet<Integer>();
		for (Character chara : Character.arrCharacter) {
			// Set.add returns false on a repeated spot index, which fails the test.
			assertTrue("two on one spot", spots.add(chara.index));
			if (chara.type == HOSTAGE)
				hostages++;
		}
		// Everything that isn't a hostage is a terrorist, and the count must match PER_WAVE for
		// the level.
		assertEquals(terrorists, Character.arrCharacter.size() - hostages);
		return hostages;
	}

	@Test
	public void eachLevelBringsItsWavesThenWinsOnce() throws Exception {
		GdxStub.delta = 2.5f; // each call is past the 2 s gap
		for (int level = 0; level < 8; level++) {
			PlayScreen screen = GdxStub.playScreen(level, 3);
			Settings.checkLevel = level;
			for (int wave = 0; wave < Map.numsTeroist[level]; wave++) {
				boolean hostageWave = false;
				for (int k = 0; k < 5; k++)
					hostageWave |= level >= 3 && screen.arrHostage[k] == wave;
				assertEquals(hostageWave ? 1 : 0, spawnWave(screen, PER_WAVE[level]));
				// checkLevel must not move while waves remain.
				assertEquals("won before the last wave", level, Settings.checkLevel);
			}
			Character.arrCharacter.clear();
			// Once every wave has spawned, a call on an empty field brings nothing and raises
			// checkLevel by one: the win.
			Character.addNewCharacter(screen);
			assertTrue(Character.arrCharacter.isEmpty());
			assertEquals(level + 1, Settings.checkLevel);
		}
	}

	@Test
	public void aWaveWaitsTwoSecondsOfAnEmptyField() throws Exception {
		GdxStub.delta = 1f;
		// At 1 s a call, the first two calls reach 2 s with no wave, and the third brings one.
		PlayScreen screen = GdxStub.playScreen(0, 3);
		Character.addNewCharacter(screen);
		Character.addNewCharacter(screen);
		assertTrue(Character.arrCharacter.isEmpty());
		Character.addNewCharacter(screen);
		assertEquals(1, Character.arrCharacter.size());
		Character.addNewCharacter(screen); // the field isn't empty: no timer, no wave
		Character.addNewCharacter(screen);
		Character.addNewCharacter(screen);
		assertEquals(1, Character.arrCharacter.size());
		// Only the one wave is counted in currentTeroist.
		assertEquals(1, screen.currentTeroist);
	}

	@Test
	public void survivalWavesGrowWithTimeAndNeverWin() throws Exception {
		GdxStub.delta = 2.5f;
		PlayScreen screen = GdxStub.playScreen(4, 3);
		screen.isLifeOrDie = true;
		Settings.checkLevel = 4;
		// The elapsed survival time is 0, 120 and 240 s; each tier should bring one more terrorist
		// a wave and may shorten ETIMESHOT.
		float[] elapsed = { 0, 60 * 2, 60 * 4 };
		int[] shotGap = { 4, 3, 3 };
		for (int tier = 0; tier < 3; tier++) {
			screen.etimeCountLifeOrDie = elapsed[tier];
			for (int wave = 0; wave < 40; wave++) {
				// The first tier brings no hostage, and later tiers at most one a wave.
				assertTrue(spawnWave(screen, tier + 1) <= (tier == 0 ? 0 : 1));
				assertEquals(shotGap[tier], Character.ETIMESHOT);
			}
		}
		// Forty waves per tier leave checkLevel and currentTeroist unchanged: survival never wins.
		assertEquals(4, Settings.checkLevel);
		assertEquals(0, screen.currentTeroist);
	}

	@Test
	public void aTerroristMovesThenFiresEveryGapAndTheLastLifeLosesOnce() throws Exception {
		GdxStub.delta = 1f;
		PlayScreen screen = GdxStub.playScreen(0, 2);
		// ETIMESHOT is a shared static that the survival test also changes, so it is fixed here.
		Character.ETIMESHOT = 3;
		Character terrorist = new Character(screen, TEROIST1, 0);
		Character.arrCharacter.add(terrorist);
		float x = terrorist.rectB.x;
		for (int i = 0; i < 20; i++)
			terrorist.update();
		assertEquals(MOVE, terrorist.state);
		terrorist.update();
		assertEquals(FREE, terrorist.state);
		// Twenty-one updates at 1 s each move x by 21 times map1[0][3], the step the first spot's
		// row gives.
		assertEquals(x + 21 * Map.map1[0][3], terrorist.rectB.x, 0.001f);
		for (int i = 0; i < 3; i++)
			terrorist.update();
		assertEquals(FREE, terrorist.state);
		terrorist.update(); // 4 s: the first shot
		assertEquals(SHOT, terrorist.state);
		// The first shot takes one of the two lives.
		assertEquals(1, GdxStub.lives(screen));
		terrorist.update();
		terrorist.update();
		// Two updates later INJURY is set but the life count and PLAY are unchanged.
		assertTrue(screen.INJURY);
		assertEquals(1, GdxStub.lives(screen));
		assertEquals(PLAY, screen.gamestate);
		int pauses = GdxStub.musicPauses;
		terrorist.update(); // ETIMESHOT later: the second shot takes the last life
		assertEquals(0, GdxStub.lives(screen));
		assertEquals(LOSE, screen.gamestate);
		for (int i = 0; i < 3; i++)
			terrorist.update();
		// A later shot drives lives to -1, yet the music is paused only once, so the switch to
		// LOSE happens once.
		assertEquals(-1, GdxStub.lives(screen));
		assertEquals(pauses + 1, GdxStub.musicPauses); // the game turned to LOSE once
	}

	@Test
	public void aHostageLeavesAfterFourSecondsWithoutHarm() throws Exception {
		GdxStub.delta = 1f;
		// Level 5 uses map6, where the test's hostage moves up by 1 each 1-second update.
		PlayScreen screen = GdxStub.playScreen(5, 3);
		Character hostage = new Character(screen, HOSTAGE, 0); // map6's first spot moves up
		Character.arrCharacter.add(hostage);
		float y = hostage.rectB.y;
		for (int i = 0; i < 21; i++)
			hostage.update();
		assertEquals(FREE, hostage.state);
		// After 21 updates the hostage has risen 21 units and stopped.
		assertEquals(y + 21, hostage.rectB.y, 0.001f);
		for (int i = 0; i < 3; i++)
			hostage.update();
		assertEquals(FREE, hostage.state);
		hostage.update();
		// The 25th update marks it DIE, and the next removes it from the field with all three
		// lives intact.
		assertEquals(DIE, hostage.state);
		hostage.update();
		assertFalse(Character.arrCharacter.contains(hostage));
		assertEquals(3, GdxStub.lives(screen));
	}

	@Test
	public void thePauseButtonAimsNothingAndContinueResumesPlayAfterAPlatformPause() throws Exception {
		PlayScreen screen = GdxStub.playScreen(0, 3);
		screen.state = GUN_FREE;
		screen.touchPoint = new Vector3();
		screen.spritebgPause = new Sprite();
		// The pause button spans x 20 to 80 and y 400 to 460.
		screen.buttonPause = button(20, 400, 60);
		screen.buttonCon = button(360, 260, 180);
		// Window (50, 50) maps near world (50, 430), inside the pause button.
		GdxStub.touch(screen, 50, 50); // the pause button
		assertEquals("the gun was sent toward the last target", GUN_FREE, screen.state);
		waitFor(screen, PAUSE);
		screen.pause(); // the platform pauses the app in the pause menu
		// Window (390, 190) maps near world (390, 290), inside Continue, which spans x 360 to 540
		// and y 260 to 320.
		GdxStub.touch(screen, 390, 190); // Continue
		waitFor(screen, PLAY);
	}

	static MyButton button(float x, float y, float width) {
		Sprite sprite = new Sprite();
		sprite.setBounds(x, y, width, 60); // where render puts it
		// One sprite serves as both images, 60 units high, as render places it.
		return new MyButton(sprite, sprite, x, y);
	}

	static void waitFor(PlayScreen screen, PlayScreen.GAME_STATE state) throws InterruptedException {
		// Polls every 10 ms for about 3 s, so a state set later or on another thread is still
		// seen.
		for (int i = 0; i < 300 && screen.gamestate != state; i++)
			Thread.sleep(10);
		assertEquals(state, screen.gamestate);
	}

	@Test
	public void winningRaisesLevelPassOnlyBeyondItCappedAtEight() throws Exception {
		PlayScreen screen = GdxStub.playScreen(0, 3);
		Settings.levelPass = 3;
		Settings.checkLevel = 0; // mission 1 won again
		// Winning mission index 0 gives 1, which is not above the levelPass of 3, so nothing
		// rises.
		screen.winLevel();
		assertEquals(3, Settings.levelPass);
		SaveGame.loadFile();
		assertEquals(3, SaveGame.level);
		Settings.checkLevel = 3; // mission 4 won
		screen.winLevel();
		// Index 3 gives 4, above 3, so levelPass and the saved level become 4.
		assertEquals(4, Settings.levelPass);
		SaveGame.loadFile();
		assertEquals(4, SaveGame.level);
		Settings.checkLevel = 8;
		// At index 8 both checkLevel and levelPass stay at 8.
		screen.winLevel();
		assertEquals(8, Settings.checkLevel);
		assertEquals(8, Settings.levelPass);
		SaveGame.loadFile();
		assertEquals(8, SaveGame.level);
	}
}
