/*
 * Sets up the libGDX statics once, in the static initializer, the first time a test uses the
 * class. LwjglFiles is made to take its home from a temporary folder, so desktop preferences land
 * there and not in the real home. Gdx.app answers getPreferences and nothing else, Gdx.graphics
 * answers delta time and size, and Assets.musicplay counts its pauses. The helpers build a
 * PlayScreen without its constructor, feed it one touch through its private handleInput, and read
 * or set its private life count by reflection. delta and musicPauses are shared by every test in
 * the JVM, so each test sets delta before it relies on it.
 */
package com.game.shooter;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;

import org.objenesis.ObjenesisStd;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

/**
 * The host for tests, with no GL: Gdx.app keeps libGDX's desktop preferences in a temporary home,
 * Gdx.graphics gives the delta time set here, and Assets.musicplay counts its pauses.
 */
final class GdxStub {
	static float delta = 1f / 60;
	static int musicPauses;
	/**
	 * Indexed by level from 0, so level 3 plays map4.
	 */
	static final float[][][] MAPS = { Map.map1, Map.map2, Map.map3, Map.map4, Map.map5, Map.map6, Map.map7, Map.map8 };
	/** numHostage per level, as reload() sets it. */
	static final int[] HOSTAGES = { 0, 0, 3, 4, 4, 5, 5, 5 };

	static {
		try {
			// The real home is put back at once, so only libGDX's external path sees the temporary
			// one.
			String home = System.getProperty("user.home");
			System.setProperty("user.home", Files.createTempDirectory("home").toString());
			Class.forName(LwjglFiles.class.getName()); // reads user.home once
			System.setProperty("user.home", home);
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
		// Any other Application method returns null, so calling one with a primitive return type
		// would throw on unboxing.
		Gdx.app = (Application) Proxy.newProxyInstance(GdxStub.class.getClassLoader(), new Class[] { Application.class },
				(proxy, method, args) -> method.getName().equals("getPreferences") ? new LwjglPreferences((String) args[0]) : null);
		Gdx.graphics = (Graphics) Proxy.newProxyInstance(GdxStub.class.getClassLoader(), new Class[] { Graphics.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getDeltaTime":
						return delta;
					case "getWidth":
						return Settings.WIDTH;
					case "getHeight":
						return Settings.HEIGHT;
					default:
						return null;
					}
				});
		Assets.musicplay = (Music) Proxy.newProxyInstance(GdxStub.class.getClassLoader(), new Class[] { Music.class },
				(proxy, method, args) -> {
					if (method.getName().equals("pause"))
						musicPauses++;
					return null;
				});
		MyGame.requestHandler = new DesktopRequestHandler();
		Settings.soundEnabled = false;
		Settings.vibrateEnabled = false;
	}

	/**
	 * LwjglPreferences keeps each name in a file under .prefs in the external path; listFiles
	 * gives null before that folder exists.
	 */
	static void clearPrefs() {
		File[] files = new File(LwjglFiles.externalPath, ".prefs").listFiles();
		if (files != null)
			for (File file : files)
				file.delete();
	}

	/**
	 * A PlayScreen that never ran its GL constructor, its fields set as reload() sets them.
	 */
	static PlayScreen playScreen(int level, int lives) throws Exception {
		// Objenesis skips the constructor, so every field starts as null or 0 and the lines below
		// set only those the rules read.
		PlayScreen screen = new ObjenesisStd().newInstance(PlayScreen.class);
		screen.game = new MyGame();
		screen.game.level = level;
		screen.map = MAPS[level];
		screen.numTeroist = Map.numsTeroist[level];
		// Five slots, filled with wave numbers that bring a hostage, for HOSTAGES[level] hostages
		// over numTeroist waves.
		screen.arrHostage = new int[5];
		screen.genHostageIndex(HOSTAGES[level], screen.numTeroist);
		screen.gamestate = PlayScreen.GAME_STATE.PLAY;
		screen.spritebgShop = new Sprite();
		screen.spriteexplosion_terrorist = new Sprite();
		setLives(screen, lives);
		return screen;
	}

	/**
	 * One touch at window point (x, y), y down, through handleInput. The camera is the game's
	 * 800x480 one centred at (400, 240), its inverse set here since update() needs the natives.
	 */
	static void touch(PlayScreen screen, int x, int y) throws Exception {
		OrthographicCamera camera = new OrthographicCamera();
		// The inverse maps device coordinates from -1 to 1 onto x 0 to 800 and y 0 to 480. With an
		// 800x480 window, x passes through unchanged and y is flipped, so window (50, 50) lands
		// near world (50, 430).
		camera.invProjectionView.setToTranslationAndScaling(400, 240, 0, 400, 240, 1);
		Field guiCam = PlayScreen.class.getDeclaredField("guiCam");
		guiCam.setAccessible(true);
		guiCam.set(screen, camera);
		// justTouched is always true, so handleInput takes every call as a fresh touch at (x, y).
		Input input = (Input) Proxy.newProxyInstance(GdxStub.class.getClassLoader(), new Class[] { Input.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "justTouched":
						return true;
					case "getX":
						return x;
					case "getY":
						return y;
					default:
						return null;
					}
				});
		// handleInput is private, so it is reached by reflection with the proxy input and the
		// current delta.
		Method handleInput = PlayScreen.class.getDeclaredMethod("handleInput", Input.class, float.class);
		handleInput.setAccessible(true);
		handleInput.invoke(screen, input, delta);
	}

	static int lives(PlayScreen screen) throws Exception {
		return livesField().getInt(screen);
	}

	static void setLives(PlayScreen screen, int lives) throws Exception {
		livesField().setInt(screen, lives);
	}

	/**
	 * numberLife is private, so both reading and setting go through this accessible field.
	 */
	private static Field livesField() throws Exception {
		Field field = PlayScreen.class.getDeclaredField("numberLife");
		field.setAccessible(true);
		return field;
	}
}
