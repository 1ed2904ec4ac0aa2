/*
 * Runs one level of a tap-to-shoot game as a libGDX Screen, driven by two state machines:
 * GAME_STATE for the screen (START, SHOP, PLAY, WIN, LOSE, PAUSE) and STATE for the gun (GUN_FREE,
 * GUN_MOVE, GUN_SHOT, CHECK_BULLET, GUN_SHOCK). reload must run before the first render, because
 * it creates the background sprites and map that render draws and reads. Each render frame draws
 * the current screen state, advances the gun and characters, and then calls handleInput.
 * Short-lived threads animate panel scales and switch gamestate after delays; while they hold
 * isRunThread, taps and the play-field update are ignored. Score and coins live in static Settings
 * fields and are written through SaveGame.saveFile after every change.
 */
package com.game.shooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.Random;

public class PlayScreen implements Screen {
	MyGame game;
	private OrthographicCamera guiCam;
	SpriteBatch spritebatch;
	Sprite spriteGun2,spriteGun,spritetarget,spritebackground,spritebackgroundmask;
	Sprite spriteterrorist1,spriteterrorist2;
	Sprite spritehostage;
	Sprite spriteexplosion,spriteexplosion_terrorist;
	Sprite spriteLife;
	Sprite spritePause1,spritePause2;
	MyButton buttonPause;
	Sprite spriteScore,spriteHighScore;
	Sprite spriteShop1,spriteShop2;
	MyButton buttonShop;
	Sprite spritebgPause,spriteCon1,spriteCon2;
	MyButton buttonCon;
	Sprite spriteMenu1,spriteMenu2;
	MyButton buttonMenu;
	Sprite spritebgShop,spriteShopTitle,spriteContinue1,spriteContinue2;
	MyButton buttonContinue;
	Sprite spriteBuyGun1,spriteBuyGun2;
	MyButton buttonBuyGun;
	Sprite spriteX21,spriteX22;
	MyButton buttonBuyX2;
	Sprite spriteBuyLife1,spriteBuyLife2;
	MyButton buttonBuyLife;
	Sprite spriteWin,spriteWin1,spriteWin2;
	MyButton buttonWin1;
	Sprite spriteLose,spriteLose1,spriteLose2;
	MyButton buttonLose1;
	ShapeRenderer shapeRenderer;
	
	/**
	 * Set true by the transition threads for their whole run. While it is true, render skips
	 * character updates, gun logic and particles, and handleInput ignores every tap. It is
	 * volatile because those threads write it while the render thread reads it.
	 */
	private volatile boolean isRunThread ;
	//map
	float[][] map;
	/**
	 * Aim point in camera coordinates, taken from the last tap. GUN_MOVE clamps it so the gun
	 * stays near the lower right of the screen.
	 */
	Vector2 targetpos;
	Vector2 lastpos;
	/**
	 * One buffer reused for every unproject call, so no vector is allocated per tap.
	 */
	Vector3 touchPoint;
	
	
	
	//teroist param
	float etime_terroist;
	/**
	 * Taken from Map.numsTeroist for the current level. It is the upper bound for the random
	 * hostage indices.
	 */
	int numTeroist;
	int currentTeroist;
	int xterroist;
	
	/**
	 * Same atlas objects as the matching Assets fields. They are assigned once in loadTextureAtlas
	 * and released in dispose.
	 */
	TextureAtlas man1,man2,man3,man4,man5,man6,man7,man8;

	
	
	/**
	 * While true, etimeCountLifeOrDie gathers frame time during PLAY frames that are not blocked
	 * by a transition thread.
	 */
	public boolean isLifeOrDie = false;
	float etimeCountLifeOrDie = 0;
	/**
	 * Starts at 3 and is drawn as hearts. Buying raises it to at most 5, and checkDie lowers it.
	 * Leaving to the menu sets it back to 3. SHOP's continue button needs at least 1.
	 */
	private int numberLife = 3;
	public boolean isSaveWhenLoseGame = true;
	public boolean isSaveWhenPauseGame = true;
	ArrayList<StatusEnemy> arrStatus = new ArrayList<PlayScreen.StatusEnemy>();
	int particleCount = 10;
	/**
	 * Coin count shown in the shop. It steps down by 100 per frame toward Settings.coins. For
	 * example, after coins fall from 3000 to 1550 it shows 3000, 2900, … 1600, 1500, then snaps to
	 * 1550.
	 */
	int currentCoins = Settings.coins;
	/**
	 * Loaded from SaveGame in reload. During PLAY it is raised to the shown score whenever that
	 * score reaches it.
	 */
	int high_score = 0;
	public enum GAME_STATE{SHOP,START,PLAY,WIN,LOSE,PAUSE};
	/**
	 * Written by the transition threads as well as the render thread, hence volatile.
	 */
	public 	volatile GAME_STATE gamestate = GAME_STATE.START;
	/**
	 * State to go back to when the player presses Continue on the pause panel. pause() only
	 * overwrites it when the game is not already paused, so a second pause does not store PAUSE
	 * here.
	 */
	public 	GAME_STATE gamelaststate = GAME_STATE.SHOP;
	STATE state = STATE.GUN_FREE;
	/**
	 * Top-left corner of the gun sprite: the sprite is placed with its bottom edge at gunpos.y
	 * minus its height.
	 */
	Vector2 gunpos = new Vector2();
	/**
	 * Number of shots in the current M4A1 burst. The burst ends once it passes 10, so each tap
	 * fires 11 shots.
	 */
	int numBullet;
	/**
	 * Score shown on screen. It climbs by 5 per frame toward Settings.score and snaps down at once
	 * when the score drops. A jump from 0 to 100 takes 20 frames.
	 */
	int currentScore = Settings.score;
	public enum STATE{GUN_FREE,GUN_SHOT,GUN_MOVE,CHECK_BULLET,GUN_SHOCK};
	/**
	 * Number of hostage slots for the level, set in reload (0 to 5). genHostageIndex uses it to
	 * fill arrHostage.
	 */
	int numHostage = 0;
	/**
	 * When true, render draws the blood overlay for a single frame and clears the flag.
	 */
	boolean INJURY;
	/**
	 * Timer shared by both fire modes: the time between M4A1 shots, or how long the single-shot
	 * muzzle flash is shown.
	 */
	float etime;
	ArrayList<Particles> arrParticles = new ArrayList<Particles>();
	/**
	 * Set on each aim tap and cleared when the single-shot sound plays, so that sound plays once
	 * per tap.
	 */
	boolean playSoundShot1 = false;
	boolean playSoundShot2 = false;
	/**
	 * Set on each aim tap and cleared by the first hit. Only that first hit per tap plays the hit
	 * sound and adds a floating score label.
	 */
	boolean playSoundHit1 = false;
	boolean playSoundHit2 = false;
	/**
	 * Five slots. The first numHostage slots hold random character indices, and the rest hold -1.
	 */
	int[] arrHostage = new int[5];
	float alpha = 1;
	/**
	 * Point the gun eases back to in GUN_SHOCK. During GUN_MOVE it follows the gun while the gun
	 * is more than 60 units from the target (squared distance over 3600).
	 */
	Vector2 lastPosGun = new Vector2();
	/**
	 * Set by the win transition thread and consumed by handleInput, so reload runs on the render
	 * thread and not on the worker thread.
	 */
	public boolean callReload = false;
	/**
	 * Floating score text at a hit point. It stays alive for half a second and is then dropped by
	 * render.
	 */
	class StatusEnemy {
		float x,y;
		public boolean isLife;
		float lifetime = 0;
		String stt;
		boolean isRed;
		public StatusEnemy(float x,float y,String stt,boolean isRed) {
			super();
			this.x = x;
			this.y = y;
			this.isLife = true;
			this.stt = stt;
			this.isRed = isRed;
		}
		/**
		 * Adds frame time to lifetime and moves the text up 2 units per frame. Hostage hits show
		 * in red and others in white. After 0.5 s it only clears isLife and draws nothing. It sets
		 * the color of the shared Assets.fontplay, so anything drawn later with that font in the
		 * frame inherits the color.
		 */
		public void draw(SpriteBatch spritebatch){
			lifetime += Gdx.graphics.getDeltaTime();
			if(lifetime <= 0.5f){
				y += 2;
				if(isRed){
					Assets.fontplay.setColor(1, 0, 0, 1);
				}else{
				Assets.fontplay.setColor(1, 1, 1, 1);
				}
				Assets.fontplay.draw(spritebatch, stt, x, y);
			}else{
				isLife = false;
			}
			
		}
	}
	/**
	 * Cau thanh phan load anh
	 */
	
	void loadTextureAtlas(){
		
		man1 = Assets.man1;
		man2 = Assets.man2;
		man3 = Assets.man3;
		man4 = Assets.man4;
		man5 = Assets.man5;
		man6 = Assets.man6;
		man7 = Assets.man7;
		man8 = Assets.man8;

	}
	/**
	 * Fills the first value slots of arrHostage with independent random indices in [0, numTeroist)
	 * and the remaining slots with -1. Draws can repeat: value 3 with numTeroist 8 could give {4,
	 * 0, 4, -1, -1}. A value above 5 still fills only five slots, and numTeroist must be positive
	 * whenever value is, otherwise nextInt throws IllegalArgumentException.
	 */
	public void genHostageIndex(int value,int numTeroist){
		Random rnd = new Random();
		for(int i=0;i<5;i++){
			if(i<value){
				int index = rnd.nextInt(numTeroist);
				arrHostage[i] = index;
			}else{
				arrHostage[i] = -1;
			}
		}
	}
	
	/**
	 * Builds the camera, the sprite batch and every UI sprite and button. The level background,
	 * mask and map are left for reload, because they depend on game.level.
	 */
	public PlayScreen(MyGame game) {
		
		
		this.game = game;
		 loadTextureAtlas();
		
		guiCam = new OrthographicCamera(Settings.WIDTH, Settings.HEIGHT);
		// Centers the camera at (400, 240). CHECK_BULLET later returns the camera to the same
		// point after the firing shake.
		guiCam.position.set(400, 240, 0);
		spritebatch = new SpriteBatch();

		//Hinh anh sung
		
			spriteGun2 = Assets.atlas.createSprite("gun2");
			spriteGun = Assets.atlas.createSprite("gun");
			
		
			
			//hinh anh muc tieu
		spritetarget = Assets.atlas.createSprite("nong");
		
			spriteterrorist1 = Assets.atlas.createSprite("terrorist1");
			spriteterrorist1.setPosition(400, 200);
			
			spriteterrorist2 = Assets.atlas.createSprite("terrorist2");
			spriteterrorist2.setPosition(400, 200);
			
			spritehostage = Assets.atlas.createSprite("hostage");
			spritehostage.setPosition(400, 200);
			
			//hinh anh no
			spriteexplosion = Assets.atlas.createSprite("effect");
			spriteexplosion_terrorist = Assets.atlas.createSprite("effect");
			
			//1 mang
			spriteLife = Assets.atlas1.createSprite("heart");
			spriteLife.setSize(40, 40);
			
			//button pause
			spritePause1 = Assets.atlas1.createSprite("pause");
			spritePause2 = Assets.atlas1.createSprite("pause2");
			buttonPause = new MyButton(spritePause1,spritePause2,20,400);

			//Score
			
			spriteScore = Assets.atlas1.createSprite("score");
			// The high-score label is built from a standalone texture in Assets, not from an atlas
			// region.
			spriteHighScore = new Sprite(Assets.highscore);
			
			spriteScore.setPosition(20, 40);
			spriteHighScore.setPosition(20, 5);
			//shop
			spriteShop1 = Assets.atlas1.createSprite("shop1");
			spriteShop2 = Assets.atlas1.createSprite("shop2");
			buttonShop = new MyButton(spriteShop1,spriteShop2,720,20);
			
			//menu ingame
			
			spritebgPause = Assets.atlas2.createSprite("bg");
			spritebgPause.setPosition(150, 70);
			spriteCon1 = Assets.atlas1.createSprite("con1");
			spriteCon2 = Assets.atlas1.createSprite("con2");
			buttonCon = new MyButton(spriteCon1,spriteCon2,360,260);
			spriteMenu1 = Assets.atlas1.createSprite("menu1");
			spriteMenu2 = Assets.atlas1.createSprite("menu2");
			buttonMenu = new MyButton(spriteMenu1,spriteMenu2,360,180);
			
			
			//shop
			spritebgShop = Assets.atlas2.createSprite("bgshop");
			spritebgShop.setPosition(90, 50);
			spriteShopTitle = Assets.atlas2.createSprite("e");
			spriteShopTitle.setPosition(120, 300);
			spriteContinue1 = Assets.atlas2.createSprite("d3");
			spriteContinue2 = Assets.atlas2.createSprite("d4");
			buttonContinue = new MyButton(spriteContinue1,spriteContinue2,470,320);
			spriteBuyGun1 = Assets.atlas2.createSprite("c1");
			spriteBuyGun2 = Assets.atlas2.createSprite("c12");
			buttonBuyGun = new MyButton(spriteBuyGun1,spriteBuyGun2,120,90);
			spriteX21 = Assets.atlas2.createSprite("c2");
			spriteX22 = Assets.atlas2.createSprite("c22");
			buttonBuyX2 = new MyButton(spriteX21,spriteX22,320,90);
			spriteBuyLife1 = Assets.atlas2.createSprite("c3");
			spriteBuyLife2 = Assets.atlas2.createSprite("c32");
			buttonBuyLife = new MyButton(spriteBuyLife1,spriteBuyLife2,520,90);
			
			
			//win
			spriteWin = Assets.atlas1.createSprite("win1");
			spriteWin.setPosition(270, 260);
			spriteWin1 = Assets.atlas1.createSprite("win2");
			spriteWin2 = Assets.atlas1.createSprite("win3");
			buttonWin1 = new MyButton(spriteContinue1,spriteContinue1,295,160);
			
			//Lose
			spriteLose = Assets.atlas1.createSprite("lose1");
			spriteLose.setPosition(220,260);
			spriteLose1 = new Sprite(Assets.textureMenu1);
			spriteLose2 = new Sprite(Assets.textureMenu2);
			buttonLose1 = new MyButton(spriteLose1,spriteLose2,305,160);
			shapeRenderer = new ShapeRenderer();
				
			
	
	}
	
	/**
	 * Resets the screen for game.level: it clears per-level lists, picks the background and map,
	 * draws hostage slots, resets the gun, clears upgrades and reloads the saved high score. It
	 * ends in START, so the next render opens the shop.
	 */
	public void reload() {
		alpha = 1;
		
			INJURY = false;
			// Calling removeAll with the list itself empties it.
			arrStatus.removeAll(arrStatus);
			arrParticles.removeAll(arrParticles);
			// Character.arrCharacter is a shared static list, so the previous level's characters
			// have to be cleared here before Character.updateAll runs again.
			Character.arrCharacter.removeAll(Character.arrCharacter);
			System.out.println("size :" + Character.arrCharacter.size());
			// Levels 0 to 6 each get their own atlas, map and hostage count. Any other level uses
			// the eighth atlas and map.
			switch (game.level) {
		case 0:
			
				spritebackground = man1.createSprite("lv1");
				// Made 4 units larger than the screen and later placed at (-2, -2), leaving a
				// 2-unit margin on every side. That margin covers the firing shake, which moves
				// the camera between 2 units left and 1 unit right of center.
				spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			
				spritebackgroundmask = man1.createSprite("lv1o");
				spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
				map = Map.map1;
				numHostage = 0;
			
			break;
		case 1: 
			
				spritebackground = man2.createSprite("lv2");
				spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			
				spritebackgroundmask = man2.createSprite("lv2o");
				spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
				map = Map.map2;
				numHostage = 0;
			
			break;
		case 2:
			
				spritebackground = man3.createSprite("lv3");
				spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			
				spritebackgroundmask = man3.createSprite("lv3o");
				spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
				map = Map.map3;
				numHostage = 3;
			
			break;
		case 3:
		
				spritebackground = man4.createSprite("lv4");
				spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			
				spritebackgroundmask = man4.createSprite("lv4o");
				spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
				map = Map.map4;
				numHostage = 4;
			
			break;
		case 4:
			
				spritebackground = man5.createSprite("lv5");
				spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			
				spritebackgroundmask = man5.createSprite("lv5o");
				spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
				map = Map.map5;
				numHostage = 4;
			
			break;
		case 5:
		
				spritebackground = man6.createSprite("lv6");
				spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			
				spritebackgroundmask = man6.createSprite("lv6o");
				spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
				map = Map.map6;
				numHostage = 5;
			
			break;
		case 6:
			
				spritebackground = man7.createSprite("lv7");
				spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			
				spritebackgroundmask = man7.createSprite("lv7o");
				spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
				map = Map.map7;
				numHostage = 5;
			
			break;
		default:
			
				spritebackground = man8.createSprite("lv8");
				spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			
				spritebackgroundmask = man8.createSprite("lv8o");
				spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
				map = Map.map8;
				numHostage = 5;
			break;
		}
			
			// Indexes Map.numsTeroist directly, so game.level must be a valid index there even
			// though the switch sends any larger level to the last map.
			numTeroist = Map.numsTeroist[game.level];
			currentTeroist = 0;
			genHostageIndex(numHostage, numTeroist);
			spritebackground.setPosition(-2, -2);
			spritebackgroundmask.setPosition(-2, -2);
			// Purchased upgrades last for one level only, so each reload clears them.
			Settings.hasM4A1 = false;
			Settings.hasX2Score = false;
			targetpos = new Vector2(400,240);
			lastpos = new Vector2();
			touchPoint = new Vector3();
			gamestate = GAME_STATE.START;
			
			state = STATE.GUN_FREE;
			// Puts the gun off target at (600, 0), so the first tap animates it across to the aim
			// point.
			gunpos.set(600, 0);
			spriteGun.setX(gunpos.x);
			etimeCountLifeOrDie = 0;
			// Reads the save file so high_score starts from the stored best score.
			SaveGame.loadFile();
			high_score = SaveGame.score;
			Assets.win.stop();
			Assets.music.pause();
			Assets.playMusic(Assets.musicplay);
			
		 
	}
	@Override
	public void dispose() {
		// The eight level atlases are the same objects referenced by Assets, so disposing them
		// here releases them for Assets as well.
		spritebackground = null;
		spritebackgroundmask = null;
		spriteterrorist1 = null;
		spriteterrorist2 = null;
		spriteexplosion = null;
		spriteexplosion_terrorist = null;
		spriteLife = null;
		spriteGun = null;
		spritetarget = null;
		man1.dispose();
		man2.dispose();
		man3.dispose();
		man4.dispose();
		man5.dispose();
		man6.dispose();
		man7.dispose();
		man8.dispose();
		spritebatch.dispose();
		shapeRenderer.dispose();
		System.gc();
		Runtime.getRuntime().gc();
		System.out.println("giai phong du lieu Screen");
	}

	@Override
	public void hide() {
		Assets.musicplay.pause();
		MyGame.requestHandler.setVisableAdmod(false);
	}

	/**
	 * Switches to PAUSE and idles the gun. A thread grows the pause panel's vertical scale from 0
	 * to 1 in roughly ten 20 ms steps.
	 */
	@Override
	public void pause() {
		if(gamestate != GAME_STATE.PAUSE)
			gamelaststate = gamestate;
		gamestate = GAME_STATE.PAUSE;
		state = STATE.GUN_FREE;
		Thread thread = new Thread(){
			public void run() {
				float s = 0;
				while (s<1) {
					s+=0.1f;
					spritebgPause.setScale(1,s);
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				spritebgPause.setScale(1);
				super.run();
			};
		};
		thread.start();
		
	}

	/**
	 * Sets the flag that lets render gather etimeCountLifeOrDie during PLAY.
	 */
	public void setLifeOrDie(boolean value) {
		isLifeOrDie = value;
	}
	/**
	 * Draws one frame for the current gamestate and, in PLAY, advances characters, the gun state
	 * machine and particles. It then processes input. Pressing BACK outside PAUSE only starts the
	 * pause animation for that frame, and input is not handled on that frame.
	 */
	@Override
	public void render(float delta) {
		if(Gdx.input.isKeyPressed(Input.Keys.BACK) && gamestate != GAME_STATE.PAUSE){
			gamelaststate = gamestate;
			gamestate = GAME_STATE.PAUSE;
			state = STATE.GUN_FREE;
			Thread thread = new Thread(){
				public void run() {
					float s = 0;
					while (s<1) {
						s+=0.1f;
						spritebgPause.setScale(1,s);
						try {
							Thread.sleep(20);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					spritebgPause.setScale(1);
					super.run();
				};
			};
			thread.start();
			
		}else{
			
		
			guiCam.update();
			GLCommon gl = Gdx.gl;
			// Clears to solid red. Every state draws a full-screen background first, so the red
			// only shows where nothing covers it.
			gl.glClearColor(1.0f, 0f, 0f, 1f);
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			spritebatch.setProjectionMatrix(guiCam.combined);
		if(gamestate == GAME_STATE.SHOP){
			
		
			spritebatch.begin();
			spritebackground.draw(spritebatch);
			spritebackgroundmask.draw(spritebatch);
			for (int i = 0; i < numberLife; i++) {
				spriteLife.setPosition(740-i*60, 420);
				spriteLife.draw(spritebatch);
			}
			spritebgShop.draw(spritebatch);
			spriteShopTitle.draw(spritebatch);
			// Counts the displayed coins down toward the real balance after a purchase, instead of
			// jumping.
			if(currentCoins > Settings.coins){
				currentCoins -=100;
			}else{
				currentCoins = Settings.coins;
			}
			Assets.fontplay.drawWrapped(spritebatch,""+currentCoins,290,340,150);
			buttonContinue.render(spritebatch);
			buttonBuyGun.render(spritebatch);
			buttonBuyLife.render(spritebatch);
			buttonBuyX2.render(spritebatch);
			
			
			spritebatch.end();
		}else if(gamestate == GAME_STATE.START){
			spritebatch.begin();
			spritebackground.draw(spritebatch);
			spritebatch.end();
			Thread thread = new Thread(){
				public void run() {
					float s = 0;
					while (s<1) {
						s+=0.1f;
						spritebgShop.setScale(1,s);
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					spritebgShop.setScale(1,1);
					super.run();
				};
			};
			thread.start();
			
			gamestate = GAME_STATE.SHOP;
			
		}
		
		
		else if(gamestate == GAME_STATE.PLAY){
			
			spritebatch.begin();

			spritebackground.draw(spritebatch);
			// The whole play-field update is skipped while a transition thread runs, which freezes
			// characters and the gun during pause, win and lose animations.
			if(!isRunThread){
			if(isLifeOrDie){
				etimeCountLifeOrDie += Gdx.graphics.getDeltaTime();
			}
				
			// Update danh sach nhan vat
			Character.updateAll(this);
			//Ve ra man hinh
			for (int i = 0; i < Character.arrCharacter.size(); i++) {
				       // All characters share three sprites. Each live one is moved and resized to
				       // its rectB just before drawing, and characters in DIE are skipped.
				       Character chara = Character.arrCharacter.get(i);
				       if (chara.state != Character.CHARA_STATE.DIE) {
				    		   if(chara.type == Character.CHARA_TYPE.TEROIST1){
				    			   spriteterrorist1.setPosition(chara.rectB.getX(),chara.rectB.getY());
				    			   spriteterrorist1.setSize(chara.rectB.getWidth(), chara.rectB.getHeight());
				    			   spriteterrorist1.draw(spritebatch);
				    		   }else if(chara.type == Character.CHARA_TYPE.TEROIST2){
				    			   spriteterrorist2.setPosition(chara.rectB.getX(),chara.rectB.getY());
				    			   spriteterrorist2.setSize(chara.rectB.getWidth(), chara.rectB.getHeight());
				    			   spriteterrorist2.draw(spritebatch);
				    		   }else {
				    			   spritehostage.setPosition(chara.rectB.getX(),chara.rectB.getY());
				    			   spritehostage.setSize(chara.rectB.getWidth(), chara.rectB.getHeight());
				    			   spritehostage.draw(spritebatch);
								}
					    	

				       }
			}
			// Ve ra mask de Muc tieu se bi che khuat neu dua vao vat can
		
				spritebackgroundmask.draw(spritebatch);
			
				
	
		
			//Ve no khi bi ban trung terroist
			for (int i = 0; i < Character.arrCharacter.size(); i++) {
				Character chara = Character.arrCharacter.get(i);
				if (chara.exploded) {
					spriteexplosion_terrorist.draw(spritebatch);
				}
			}
			// Labels whose time is up are taken out of the list, and the others are drawn and
			// aged.
			for (int i = 0; i < arrStatus.size(); i++) {
				StatusEnemy s = arrStatus.get(i);
				if(!s.isLife){
					arrStatus.remove(s);
				}else{
					s.draw(spritebatch);
				}
			}

			float px,py;
			// The crosshair center is the hit point for every shot. The tap handler centers the
			// crosshair on the touch point, so the two match.
			px = spritetarget.getX() + spritetarget.getWidth()/2;
			py = spritetarget.getY() + spritetarget.getHeight()/2;
			if(state == STATE.GUN_MOVE){
				// Keeps the aim point at least 700 minus the gun width on x and at most the gun
				// height on y, so the gun only travels within the lower right area.
				if(targetpos.x < 700 - spriteGun.getWidth()){
					targetpos.x = 700 - spriteGun.getWidth();
				}
				float dx = targetpos.x - gunpos.x;
				if(targetpos.y > spriteGun.getHeight()){
					targetpos.y = spriteGun.getHeight();
				}
				float dy = targetpos.y - gunpos.y;
				// Squared distance to the aim point. Below 100 (within 10 units) the gun fires.
				// Above 3600 (more than 60 units) the current position is kept as the recoil
				// return point.
				float d = dx*dx + dy*dy;
				if(d<100){
					state = STATE.GUN_SHOT;
					numBullet = 0;
				}else if(d > 3600){
					lastPosGun.set(gunpos.x, gunpos.y);
				}
				// Moves a tenth of the remaining distance each frame. Starting 100 units away, the
				// gap shrinks 100, 90, 81 … and falls below 10 after 22 frames.
				gunpos.x += dx/10;
				gunpos.y += dy/10;
				// Keeps the gun's x between minus a quarter of its width and the screen width.
				if(gunpos.x < -spriteGun.getWidth()/4){
					gunpos.x = -spriteGun.getWidth()/4;
				}
				if(gunpos.x > Settings.WIDTH){
					gunpos.x = Settings.WIDTH;
				}
				
				spriteGun.setPosition(gunpos.x, gunpos.y - spriteGun.getHeight());
			
			}else if(state == STATE.GUN_SHOT){
				// A new Random each frame drives the muzzle-flash jitter and the camera shake.
				Random rnd = new Random();
				
				// The M4A1 fires one shot every 0.08 s. Each shot tests every live character under
				// the crosshair and kills each one it hits at once, whatever its hp.
				if(Settings.hasM4A1){
					etime += Gdx.graphics.getDeltaTime();
					if(etime >= 0.08f){
					Assets.playSound(Assets.shot2);
					Assets.playVibrate(400);
					// The flash moves up to 3 units sideways per shot, so the automatic fire
					// flickers.
					spriteexplosion.setPosition(gunpos.x-16+rnd.nextInt(4),gunpos.y - spriteexplosion.getHeight()/2);
					spriteexplosion.draw(spritebatch);
					state = STATE.GUN_SHOT;
				
						etime = 0;
					numBullet++;
					for (int i = 0; i < Character.arrCharacter.size(); i++) {
						Character chara = Character.arrCharacter.get(i);
				
						if (chara.state != Character.CHARA_STATE.DIE) {
							if (OverlapTester.pointInRectangle(chara.rectB, px,py)) {
							
									

								int scoreadd;
								
								
								// Hitting a hostage takes 20 points and 2 coins and costs a life
								// through checkDie.
								if(chara.type == Character.CHARA_TYPE.HOSTAGE){
									scoreadd = 20;
									Settings.score -=scoreadd;
									Settings.coins -= 2;
									// Saves the coins with the stored high score, then saves again
									// with the current score when that score has reached the high
									// score, so the stored score never drops below the best.
									SaveGame.saveFile(Settings.coins,high_score,Settings.levelPass);
									if(high_score <= Settings.score){
										SaveGame.saveFile(Settings.coins,Settings.score,Settings.levelPass);
									}
									
									System.out.println("hien tai = " + Settings.coins);
								chara.state = Character.CHARA_STATE.DIE;
								checkDie();
							}else{
								// Head zone is a square one third of the body width, centered at
								// the top of rectB. A 60×150 body at (100, 50) has the square
								// 20×20 at (120, 180).
								float widthHead = chara.rectB.getWidth() / 3f;
								// head area: top-centre square of the body rectangle
								if(OverlapTester.pointInRectangle(new Rectangle(chara.rectB.getX()
								+ chara.rectB.getWidth() / 2 - widthHead / 2,
								chara.rectB.getY() + chara.rectB.getHeight()
										- widthHead,
								widthHead, widthHead), px,py)){
								System.out.println("vao xonggg");
								if(Settings.hasX2Score){
									// Head shots give 100 points, or 200 with the double-score
									// upgrade. Coins rise by a tenth of the points.
									scoreadd = 200;
								}else{
									scoreadd = 100;
								}
								
								chara.hp -= scoreadd;
								Settings.score +=scoreadd;
								Settings.coins += scoreadd/10;
								SaveGame.saveFile(Settings.coins,high_score,Settings.levelPass);
								if(high_score <= Settings.score){
									SaveGame.saveFile(Settings.coins,Settings.score,Settings.levelPass);
								}
								System.out.println("hien tai = " + Settings.coins);
								}else{
									System.out.println("vao noi");
									if(Settings.hasX2Score){
										// Body shots give 50 points, or 100 with the double-score
										// upgrade, with the same tenth added as coins.
										scoreadd = 100;
									}else{
										scoreadd = 50;
									}
									chara.hp -= scoreadd;
									Settings.score +=scoreadd;
									Settings.coins += scoreadd/10;
									SaveGame.saveFile(Settings.coins,high_score,Settings.levelPass);
									if(high_score <= Settings.score){
										SaveGame.saveFile(Settings.coins,Settings.score,Settings.levelPass);
									}
									System.out.println("hien tai = " + Settings.coins);
								}
								chara.state = Character.CHARA_STATE.DIE;	
								}
								// Five particles at the hit point, using the third column of the
								// character's map row as their parameter.
								Particles p = new Particles(5, new Vector2(px, py), map[chara.index][2]);
								arrParticles.add(p);
								if(playSoundHit2){
									Assets.playSound(Assets.hit2);
									playSoundHit2 = false;
									StatusEnemy status = new StatusEnemy(px,
											py, "" + scoreadd,chara.type == Character.CHARA_TYPE.HOSTAGE);
									arrStatus.add(status);
								}
							
							}
						}
					}
					// Checked after each shot: passing 10 ends the burst with GUN_SHOCK, after 11
					// shots.
					if(numBullet > 10){
						state = STATE.GUN_SHOCK;	
					}
					}
					// Shakes the camera every firing frame, by 2 units left to 1 unit right of
					// center and the same on y.
					guiCam.position.set(rnd.nextInt(4) + 400 - 2, rnd.nextInt(4) + 240 - 2, 0);
				}else{
					
					if(playSoundShot1){
						Assets.playSound(Assets.shot1);
						Assets.playVibrate(400);
						playSoundShot1 = false;
					}
					
					
					spriteexplosion.setPosition(gunpos.x-20,gunpos.y - spriteexplosion.getHeight()/2);
					spriteexplosion.draw(spritebatch);
					etime += Gdx.graphics.getDeltaTime();
					if(etime >= 0.2f){
						state = STATE.CHECK_BULLET;
						etime = 0;
						
					}
					guiCam.position.set(rnd.nextInt(4) + 400 - 2, rnd.nextInt(4) + 240 - 2, 0);
					
				}
			}else if(state == STATE.CHECK_BULLET){
				// kiem tra bullet
				state = STATE.GUN_SHOCK;	
				
				guiCam.position.set(400, 240, 0);
				
				for (int i = 0; i < Character.arrCharacter.size(); i++) {
					Character chara = Character.arrCharacter.get(i);
			
					if (chara.state != Character.CHARA_STATE.DIE) {
						if (OverlapTester.pointInRectangle(chara.rectB, px,py)) {
						
								

							int scoreadd;
							
							
							// Same penalty as the automatic branch: 20 points, 2 coins and a life.
							if(chara.type == Character.CHARA_TYPE.HOSTAGE){
								scoreadd = 20;
								Settings.score -=scoreadd;
								Settings.coins -= 2;
								SaveGame.saveFile(Settings.coins,high_score,Settings.levelPass);
								if(high_score <= Settings.score){
									SaveGame.saveFile(Settings.coins,Settings.score,Settings.levelPass);
								}
							chara.state = Character.CHARA_STATE.DIE;
							checkDie();
						}else{
							float widthHead = chara.rectB.getWidth() / 3f;
							// head area: top-centre square of the body rectangle
							if(OverlapTester.pointInRectangle(new Rectangle(chara.rectB.getX()
							+ chara.rectB.getWidth() / 2 - widthHead / 2,
							chara.rectB.getY() + chara.rectB.getHeight()
									- widthHead,
							widthHead, widthHead), px,py)){
							if(Settings.hasX2Score){
								scoreadd = 200;
							}else{
								scoreadd = 100;
							}
							
							chara.hp -= scoreadd;
							Settings.score +=scoreadd;
							Settings.coins += scoreadd/10;
							SaveGame.saveFile(Settings.coins,high_score,Settings.levelPass);
							if(high_score <= Settings.score){
								SaveGame.saveFile(Settings.coins,Settings.score,Settings.levelPass);
							}
							System.out.println("hien tai = " + Settings.coins);
							}else{
								if(Settings.hasX2Score){
									scoreadd = 100;
								}else{
									scoreadd = 50;
								}
								chara.hp -= scoreadd;
								Settings.score +=scoreadd;
								System.out.println("score truoc khi save = "+ Settings.score);
								Settings.coins += scoreadd/10;
								SaveGame.saveFile(Settings.coins,high_score,Settings.levelPass);
								if(high_score <= Settings.score){
									SaveGame.saveFile(Settings.coins,Settings.score,Settings.levelPass);
								}
								System.out.println("hien tai = " + Settings.coins);
							}
							// Unlike the M4A1 branch, a non-hostage character dies here only once
							// its hp reaches zero, so a tough one can need several taps.
							if(chara.hp <=0){
								chara.etime = 0;
								chara.state = Character.CHARA_STATE.DIE;	
							}
							}
							// The single shot shows ten particles where the automatic gun shows
							// five.
							Particles p = new Particles(10, new Vector2(px, py), map[chara.index][2]);
							arrParticles.add(p);
							if(playSoundHit2){
								Assets.playSound(Assets.hit2);
								playSoundHit2 = false;
								StatusEnemy status = new StatusEnemy(px,
										py, "" + scoreadd,chara.type == Character.CHARA_TYPE.HOSTAGE);
								arrStatus.add(status);
							}
						
						}
					}
				}
				
			}else if(state == STATE.GUN_SHOCK){
				float dx = (lastPosGun.x - gunpos.x);
				float dy = (lastPosGun.y - gunpos.y);
				gunpos.x += dx/10;
				gunpos.y += dy/10;
				spriteGun.setPosition(gunpos.x, gunpos.y - spriteGun.getHeight());
				
			}
			//ve ra hieu ung Hat vat chay khi Chen trung
		for (int i = 0; i < arrParticles.size(); i++) {
			Particles p = arrParticles.get(i);
			if(!p.isLife){
				arrParticles.remove(p);
			}
		}
				for (int i = 0; i < arrParticles.size(); i++) {
				Particles p = arrParticles.get(i);
				p.update(Gdx.graphics.getDeltaTime());
				p.render(spritebatch);
			}
			}
			if(Settings.hasM4A1){
				// The M4A1 sprite copies the default gun's position, so the movement code only has
				// to place spriteGun.
				spriteGun2.setPosition(spriteGun.getX(), spriteGun.getY());
				spriteGun2.draw(spritebatch);
			}else{
				spriteGun.draw(spritebatch);
			}
			
			
			
			spritetarget.draw(spritebatch);
			for (int i = 0; i < numberLife; i++) {
				// Hearts are drawn right to left at x = 740, 680, 620 and so on, 60 units apart.
				spriteLife.setPosition(740-i*60, 420);
				spriteLife.draw(spritebatch);
			}
			buttonPause.render(spritebatch);
			//Ve bi gay
			if(INJURY){
				spritebatch.draw(Assets.textureBlood0, 400 - Assets.textureBlood0.getWidth()/2, 0);
				INJURY = false;
			}
		
			// Counts the displayed score up by 5 per frame, so a gain animates while a loss shows
			// at once.
			if(currentScore < Settings.score){
				currentScore +=5;
			}else{
				currentScore = Settings.score;
			}
			spriteScore.draw(spritebatch);
			spriteHighScore.draw(spritebatch);
			Assets.fontplay.draw(spritebatch, ""+currentScore, 120, 85);
			Assets.fontplay.draw(spritebatch, ""+high_score, 200, 48);
			// The font scale set here also applies to the text drawn in later frames.
			Assets.fontplay.setScale(0.8f,0.8f);
			// The high score follows the displayed score, so it rises gradually along with it.
			if(currentScore >= high_score){
				high_score = currentScore;
			}
			
			spritebatch.end();
		}
		else if(gamestate == GAME_STATE.WIN){
		
			spritebatch.begin();
			spritebackground.draw(spritebatch);
			spritebackgroundmask.draw(spritebatch);
			spritebgShop.draw(spritebatch);
			spriteWin.draw(spritebatch);
			buttonWin1.render(spritebatch);
			
			
		
			spritebatch.end();

		}else if(gamestate == GAME_STATE.LOSE){
			spritebatch.begin();
			spritebackground.draw(spritebatch);
			spritebackgroundmask.draw(spritebatch);
			spritebgShop.draw(spritebatch);
			spriteLose.draw(spritebatch);
			buttonLose1.render(spritebatch);
			
		
			spritebatch.end();
		
		}
		else if(gamestate == GAME_STATE.PAUSE){
			
			spritebatch.begin();
		
			
			spritebackground.draw(spritebatch);
			spritebackgroundmask.draw(spritebatch);
			spritebgPause.draw(spritebatch);
			buttonCon.render(spritebatch);
			
			buttonMenu.render(spritebatch);
		
			spritebatch.end();
		
		
	}
			
		// Runs after drawing on every frame that was not taken by the BACK key.
		handleInput(Gdx.input, Gdx.graphics.getDeltaTime());
		}
	}

	@Override
	public void resize(int width, int height) {
		
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void show() {
		Assets.playMusic(Assets.musicplay);
		
	}

	/**
	 * Turns a tap into camera coordinates and acts on it for the current gamestate. It does
	 * nothing while a transition thread runs. In SHOP, WIN, LOSE and PAUSE it returns after a tap,
	 * whether or not a button was hit, so the reload request and ad visibility below are only
	 * handled on frames without such a tap.
	 */
	private void handleInput(Input input, float delta) {
		if(!isRunThread){
			if (input.justTouched()) {
				guiCam.unproject(touchPoint.set(input.getX(), input.getY(), 0));
				if (gamestate == GAME_STATE.SHOP) {
					// After a 500 ms wait, the thread shrinks the shop panel and enters PLAY if at
					// least one life remains. Otherwise it only shows a toast, and the shop stays
					// open.
					if (buttonContinue.checkTouch(touchPoint.x, touchPoint.y)) {
						Assets.playSound(Assets.choose);
						Thread thread = new Thread(){
							public void run() {
								isRunThread = true;
								try {
									Thread.sleep(500);
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								}
								if(numberLife >= 1){
								float s = 1;
								while (s>0) {
									s-=0.1f;
									spritebgShop.setScale(1,s);
									try {
										Thread.sleep(10);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
								spritebgShop.setScale(1,0.1f);
								gamestate = GAME_STATE.PLAY;
							
								}else{
									try {
										MyGame.requestHandler.showToast("Bạn đã hết mạng để vào màn chơi. Hãy mua thêm mạng!");
									} catch (Exception e) {
									}
								}
								super.run();
								isRunThread = false;
							};
						};
						thread.start();
						
						}else if(buttonBuyGun.checkTouch(touchPoint.x, touchPoint.y)){
							Assets.playSound(Assets.choose);
						if(!Settings.hasM4A1){
							
							int coins_has = Settings.coins - 1500;
							if(coins_has >= 0){
								Settings.coins = coins_has;
								Settings.hasM4A1 = true;
								try {
									SaveGame.saveFile(Settings.coins,high_score,Settings.levelPass);
									if(high_score <= Settings.score){
										SaveGame.saveFile(Settings.coins,Settings.score,Settings.levelPass);
									}
									System.out.println("coin sau khi mua = "+Settings.coins);
								} catch (Exception e) {
								}
								
							}
							
						}
						}else if(buttonBuyX2.checkTouch(touchPoint.x, touchPoint.y)){
							Assets.playSound(Assets.choose);
						if(!Settings.hasX2Score){
						
							int coins_has = Settings.coins - 2200;
							if(coins_has >= 0){
								Settings.hasX2Score = true;
								Settings.coins = coins_has;
								SaveGame.saveFile(Settings.coins,high_score,Settings.levelPass);
								if(high_score <= Settings.score){
									SaveGame.saveFile(Settings.coins,Settings.score,Settings.levelPass);
								}
							}
							
						}
						System.out.println("x2");
						}else if(buttonBuyLife.checkTouch(touchPoint.x, touchPoint.y) && numberLife < 5){
							
								Assets.playSound(Assets.choose);
								int coins_has = Settings.coins - 1200;
								if(coins_has >= 0){
									Settings.coins = Settings.coins - 1200;
									numberLife += 1;
									
									
									try {
										SaveGame.saveFile(Settings.coins,high_score,Settings.levelPass);
										if(high_score <= Settings.score){
											SaveGame.saveFile(Settings.coins,Settings.score,Settings.levelPass);
										}
									} catch (Exception e) {
									}
								
								}
								
							
							
						}
					return;
					}
					else if (gamestate == GAME_STATE.WIN) {
					if(buttonWin1.checkTouch(touchPoint.x, touchPoint.y)){
						Assets.playSound(Assets.choose);
						// Advances to the next level and wraps back to level 0 after level 7.
						game.level++;
						if (game.level > 7) {
							game.level = 0;
						}
						Settings.hasM4A1 = true;
						Settings.hasX2Score = false;
						// After 500 ms the thread only raises callReload, and reload itself runs
						// later on the render thread.
						Thread thread = new Thread(){
							public void run() {
								isRunThread = true;
								try {
									Thread.sleep(500);
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								}
								callReload = true;
								isRunThread = false;
							};
						};
						thread.start();
						
					}
					return;
				} else if (gamestate == GAME_STATE.LOSE) {
					// While LOSE is shown, every tap saves the score if it has reached the high
					// score.
					if(high_score <= Settings.score){
						SaveGame.saveFile(Settings.coins,Settings.score,Settings.levelPass);
					}
					if (buttonLose1.checkTouch(touchPoint.x, touchPoint.y)) {
						Assets.playSound(Assets.choose);
						Settings.hasM4A1 = false;
						Settings.hasX2Score = false;
						// After 500 ms the thread resets score and lives and switches to the menu
						// screen.
						Thread thread = new Thread(){
							public void run() {
								isRunThread = true;
								try {
									Thread.sleep(500);
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								}
								currentScore = 0;
								Settings.score = 0;
								numberLife = 3;
								game.setScreen(game.menuScreen);
								isRunThread = false;
								isSaveWhenLoseGame = true;
								
							};
						};
						thread.start();
						
					}
					return;
					
				} 
				else if(gamestate == GAME_STATE.PAUSE){
					if (buttonCon.checkTouch(touchPoint.x, touchPoint.y)) {
						Assets.playSound(Assets.choose);
						// Uses the RunBetween constructor only to carry gamelaststate. Its own run
						// waits, shrinks the pause panel, and then restores that state.
						RunBetween thread = new RunBetween(gamelaststate){
							
							public void run() {
								isRunThread = true;
								try {
									Thread.sleep(500);
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								}
								float s = 1;
								while (s>0) {
									s-=0.1f;
									spritebgPause.setScale(1,s);
									try {
										Thread.sleep(10);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
									
								spritebgPause.setScale(1,0.1f);
								gamestate = nextstate;
								isRunThread = false;
								
							};
						};
						thread.start();
						
					}
					else if(buttonMenu.checkTouch(touchPoint.x, touchPoint.y)){
						
						Assets.playSound(Assets.choose);
						// Closes the pause panel, saves the coins and the best score, resets score
						// and lives, and returns to the menu.
						Thread thread = new Thread(){
							public void run() {
								isRunThread = true;
								try {
									Thread.sleep(500);
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								}
								float s = 1;
								while (s>0) {
									s-=0.1f;
									spritebgPause.setScale(1,s);
									try {
										Thread.sleep(10);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
								
								SaveGame.saveFile(Settings.coins,high_score,Settings.levelPass);
								if(high_score <= Settings.score){
									System.out.println("vao save");
									SaveGame.saveFile(Settings.coins,Settings.score,Settings.levelPass);
								}
								numberLife = 3;
								currentScore = 0;
								Settings.score = 0;
								spritebgPause.setScale(1,0.1f);
								game.setScreen(game.menuScreen);
								super.run();
								isRunThread = false;
								
							};
						};
						thread.start();
						
					}
					return;
				}
				else {
					
					// In PLAY, a tap either hits the pause button or aims.
					if (buttonPause.checkTouch(touchPoint.x, touchPoint.y)) {
						Assets.playSound(Assets.choose);
						gamelaststate = gamestate;
						// super.run waits 500 ms and switches to PAUSE. The pause panel then grows
						// in ten 10 ms steps.
						RunBetween thread = new RunBetween(GAME_STATE.PAUSE){
							public void run() {
								super.run();
								float s = 0;
								while (s<1) {
									s+=0.1f;
									spritebgPause.setScale(1,s);
									try {
										Thread.sleep(10);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
									
								spritebgPause.setScale(1);
								
								
							};
						};
						thread.start();
					
					} else {
						// An aim tap centers the crosshair on the touch point, arms the shot and
						// hit sounds for this tap, and starts moving the gun.
						targetpos.set(touchPoint.x, touchPoint.y);
						spritetarget.setPosition(targetpos.x - spritetarget.getWidth()/2, targetpos.y - spritetarget.getHeight()/2);
						
						
						playSoundShot1 = true;
						playSoundHit2 = true;
						
						state = STATE.GUN_MOVE;
					}
				}
				
				
				
			}
			// Runs the reload requested by the win thread on the render thread.
			if(callReload){
				game.playScreen.reload();
				callReload = false;
			}if(gamestate == GAME_STATE.LOSE || gamestate == GAME_STATE.WIN || gamestate == GAME_STATE.SHOP || gamestate == GAME_STATE.PAUSE){
				MyGame.requestHandler.setVisableAdmod(true);
			}else{
				MyGame.requestHandler.setVisableAdmod(false);
			}
		}
	}
	/**
	 * Stops the level music, plays the win sound and raises the level-progress counter, capped at
	 * 8. When the counter exceeds the unlocked level, it saves it and unlocks it. A thread then
	 * grows the shop panel and sets WIN while holding isRunThread.
	 */
	public void winLevel(){
		
		Assets.musicplay.pause();
		Assets.playSound(Assets.win);
		Settings.checkLevel +=1;
		Settings.checkLevel = Settings.checkLevel <=8?Settings.checkLevel:8;
		try {
			SaveGame.saveFile(Settings.coins,high_score,Settings.levelPass);
			if(high_score <= Settings.score){
				SaveGame.saveFile(Settings.coins,Settings.score,Settings.levelPass);
			}
			if(Settings.checkLevel > Settings.levelPass){
				SaveGame.saveFile(Settings.coins,Settings.score,Settings.checkLevel);
				Settings.levelPass = Settings.checkLevel;
			}
			
		} catch (Exception e) {
		}
		
		new Thread(){
			@Override
			public void run() {
				isRunThread = true;
				float s = 0;
				while (s<1) {
					s+=0.1f;
					spritebgShop.setScale(1,s);
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					spritebgShop.setScale(1);
					
				
					
					
					gamestate = GAME_STATE.WIN;
				}
				super.run();
				
				isRunThread = false;
			}

		
		}.start();
}
	/**
	 * Takes one life. The first time lives reach zero outside LOSE, it switches to LOSE and plays
	 * the lose animation. Later hostage hits keep lowering the count but do not start the
	 * animation again. For example, with 1 life a hostage hit gives 0 and LOSE.
	 */
	public void checkDie(){
		numberLife--;
		if(numberLife <= 0 && gamestate != GAME_STATE.LOSE){
			gamestate = GAME_STATE.LOSE;
			Assets.musicplay.pause();
			Assets.playSound(Assets.lose);
			new Thread(){
				@Override
				public void run() {
					isRunThread = true;
					float s = 0;
					while (s<1) {
						s+=0.1f;
						spritebgShop.setScale(1,s);
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
							
						}
						spritebgShop.setScale(1);
					}
					isRunThread = false;
					super.run();
				}
			}.start();
		}
	}
	/**
	 * Thread that holds isRunThread, waits 500 ms and then sets gamestate to nextstate. Anonymous
	 * subclasses either call super.run first and then animate, or override run completely and use
	 * only nextstate.
	 */
	class RunBetween extends Thread{
		float etime;
		GAME_STATE nextstate ;
		public RunBetween(GAME_STATE nextState){
			nextstate = nextState;
			etime = 0;
		}
		@Override
		public void run() {
		
			isRunThread = true;
			try {
				Thread.sleep(500);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			gamestate = nextstate;
			isRunThread = false;
		
			
		}
	}
}
