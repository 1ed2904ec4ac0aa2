/*
 * Holds shared static handles to the game's textures, atlases, fonts, music and sounds, and loads
 * them in three steps. loadSound() creates the audio directly, and load() queues images and
 * atlases on the shared AssetManager. Once the manager has finished, getLoaded() copies them into
 * fields and builds the fonts and the blood sprite. The helpers at the end check Settings flags
 * before playing or vibrating.
 */
package com.game.shooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Assets {
	public static Texture textureMenu1;
	public static Texture textureMenu2;
	public static Texture highscore;
	public static TextureAtlas atlas;
	public static TextureAtlas atlas1;
	public static TextureAtlas atlas2;
	public static TextureAtlas atlas3;
	public static TextureAtlas man1;
	public static TextureAtlas man2;
	public static TextureAtlas man3;
	public static TextureAtlas man4;
	public static TextureAtlas man5;
	public static TextureAtlas man6;
	public static TextureAtlas man7;
	public static TextureAtlas man8;
	public static Texture textureInfoBoard;
	public static BitmapFont fontmission;
	public static BitmapFont fontplay;
	public static Texture textureBlood0;
	public static Texture textureBlood1;
	public static Texture textureBlood2;
	public static Sprite bloodParticle;
	public static Music music;
	public static Music musicplay;
	public static Sound hit1;
	public static Sound hit2;
	public static Sound shot1;
	public static Sound shot2;
	public static Sound choose;
	public static Sound win;
	public static Sound lose;
	public static Sound mission;
	
	/**
	 * Never created in this class, so it must be assigned before load() or getLoaded() run; it
	 * owns every atlas and texture queued in load().
	 */
	public static AssetManager manager;
	
	/**
	 * Creates two music tracks and eight effects straight from internal files, bypassing the
	 * manager; it must run before getLoaded(), which sets looping and volume on both tracks.
	 */
	public static void loadSound(){
		//sound
		music = Gdx.audio.newMusic(Gdx.files.internal("data/sound/bg.mp3"));
		musicplay = Gdx.audio.newMusic(Gdx.files.internal("data/sound/bgplay.mp3"));

		hit1 = Gdx.audio.newSound(Gdx.files.internal("data/sound/hit1.ogg"));
		hit2 = Gdx.audio.newSound(Gdx.files.internal("data/sound/hit2.mp3"));
		shot1 = Gdx.audio.newSound(Gdx.files.internal("data/sound/shot1.ogg"));
		shot2 = Gdx.audio.newSound(Gdx.files.internal("data/sound/shot2.ogg"));
		choose = Gdx.audio.newSound(Gdx.files.internal("data/sound/choose.ogg"));

		win = Gdx.audio.newSound(Gdx.files.internal("data/sound/win.ogg"));
		lose = Gdx.audio.newSound(Gdx.files.internal("data/sound/lose.mp3"));
		mission = Gdx.audio.newSound(Gdx.files.internal("data/sound/mission.ogg"));
		
	}
	public static void load(){
		// Lets images whose sides are not powers of two load, so it has to precede the queued
		// texture loads.
		Texture.setEnforcePotImages(false);
		// These calls only queue files; nothing can be fetched until the manager has finished
		// loading them all.
		manager.load("data/pack01.pack", TextureAtlas.class);
		manager.load("data/pack02.pack", TextureAtlas.class);
		manager.load("data/pack03.pack", TextureAtlas.class);
		manager.load("data/pack04.pack", TextureAtlas.class);
		manager.load("data/pack05.pack", TextureAtlas.class);
		manager.load("data/pack06.pack", TextureAtlas.class);
		manager.load("data/pack07.pack", TextureAtlas.class);
		manager.load("data/pack08.pack", TextureAtlas.class);
		manager.load("data/pack09.pack", TextureAtlas.class);
		manager.load("data/packmain01.pack", TextureAtlas.class);
		manager.load("data/packmain02.pack", TextureAtlas.class);
		manager.load("data/anh.pack", TextureAtlas.class);
		manager.load("data/menu1.png", Texture.class);
		manager.load("data/menu2.png", Texture.class);
		manager.load("data/blood.png", Texture.class);
		manager.load("data/highscore.png", Texture.class);
	}
	public static void getLoaded(){
		//texture
		atlas = manager.get("data/pack01.pack", TextureAtlas.class);
		atlas1 = manager.get("data/packmain01.pack", TextureAtlas.class);
		atlas2 = manager.get("data/packmain02.pack", TextureAtlas.class);
		atlas3 = manager.get("data/anh.pack", TextureAtlas.class);
		man1 = manager.get("data/pack02.pack", TextureAtlas.class);
		man2 = manager.get("data/pack03.pack", TextureAtlas.class);
		man3 = manager.get("data/pack04.pack", TextureAtlas.class);
		man4 = manager.get("data/pack05.pack", TextureAtlas.class);
		man5 = manager.get("data/pack06.pack", TextureAtlas.class);
		man6 = manager.get("data/pack07.pack", TextureAtlas.class);
		man7 = manager.get("data/pack08.pack", TextureAtlas.class);
		man8 = manager.get("data/pack09.pack", TextureAtlas.class);
		textureMenu1 = manager.get("data/menu1.png", Texture.class);
		textureMenu2 = manager.get("data/menu2.png", Texture.class);
		highscore = manager.get("data/highscore.png", Texture.class);
		
		textureBlood0 = manager.get("data/blood.png", Texture.class);
		music.setLooping(true);
		music.setVolume(1f);
		musicplay.setLooping(true);
		musicplay.setVolume(1f);
		
		// createSprite returns null if pack01 holds no region named "blood".
		bloodParticle=atlas.createSprite("blood");
		// Both fonts are read from files rather than through the manager, each pairing a .fnt
		// description with its page image.
		fontplay=new BitmapFont(
				Gdx.files.internal("data/font/fontplay.fnt"),
				Gdx.files.internal("data/font/fontplay.png"), false);
		fontmission=new BitmapFont(
				Gdx.files.internal("data/font/fontmission.fnt"),
				Gdx.files.internal("data/font/fontmission.png"), false);
	}
	/**
	 * Every helper below does nothing while its Settings flag is off; sounds play at full volume
	 * 1.
	 */
	public static void playMusic(Music music){
		if(Settings.soundEnabled)
			music.play();
	}
	public static void playSound(Sound sound){
		if(Settings.soundEnabled)
			sound.play(1f);
	}
	public static void playVibrate(int milliseconds){
		if(Settings.vibrateEnabled)
			Gdx.input.vibrate(milliseconds);
	}
}
