/*
 * Spawns waves of figures on a play screen, two enemy types and a hostage, and runs a small state
 * machine for each. All live figures sit in the static arrCharacter list. Each frame, updateAll
 * first lets addNewCharacter spawn a wave, which happens only when that list is empty, and then
 * updates each figure. Each figure takes its start position, size and walking step from a row of
 * playScreen.map. Enemies walk, stand for 4 seconds, then shoot in cycles that call
 * playScreen.checkDie, while hostages walk, stand and then leave.
 */
package com.game.shooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;
import java.util.Random;

public class Character{
	public enum CHARA_STATE{
		MOVE, FREE, SHOT, CHECK_BULLET, DIE
		}
	public enum CHARA_TYPE{
		TEROIST1, TEROIST2, HOSTAGE
		}
		/**
		 * Hit box in screen coordinates; it also anchors the shot flash drawn in SHOT state.
		 */
		Rectangle rectB;
		int hp;
		/**
		 * Shared by every instance; a new wave spawns only once it is empty.
		 */
		static ArrayList<Character> arrCharacter = new ArrayList<Character>();
		/**
		 * Counts update calls during the walk, not seconds.
		 */
		int x=0;
		CHARA_STATE state=CHARA_STATE.MOVE;
		/**
		 * Seconds spent in the current FREE or SHOT phase, summed from frame delta times.
		 */
		float etime=0;
		/**
		 * True only inside the 0.2 s flash window of a shot cycle, since each SHOT update clears
		 * it first.
		 */
		boolean exploded=false;
		PlayScreen playScreen;
		CHARA_TYPE type;
			
		int index;
		/**
		 * Seconds the list has stayed empty; it is reset whenever a spawn check passes.
		 */
		static float etimeglobal = 0;
		
		public Character(PlayScreen playScreen,CHARA_TYPE type,int index){
			this.state=CHARA_STATE.MOVE;
			this.playScreen=playScreen;
			this.type=type;
			etime=0;
			this.index=index;
			
			// A map row gives x, y measured from the top (flipped here against Settings.HEIGHT), a
			// scale and a step; with scale 1.5 the box is 97.5 by 165.
			this.rectB=new Rectangle(playScreen.map[index][0], Settings.HEIGHT-playScreen.map[index][1], 65*playScreen.map[index][2], 110*playScreen.map[index][2]);
			hp=100;
		}
	public void update(){
		if(type==CHARA_TYPE.HOSTAGE){
				if(state==CHARA_STATE.MOVE){
					// The walk lasts 21 frames, because the 21st call still moves before switching
					// to FREE; with a step of -1 the figure ends 21 pixels left of where it
					// started.
					x++;
					if(x>20){
						state=CHARA_STATE.FREE;
						x=0;
					}
						// a move value of 2 means moving vertically
						if(playScreen.map[index][3] == 2){
							rectB.setY(rectB.getY()+1);
						}
						else rectB.setX(rectB.getX()+playScreen.map[index][3]);
				}
				//MOVE Roi Chuyen sang dung im
				else if(state==CHARA_STATE.FREE){
					etime = etime+Gdx.graphics.getDeltaTime();
					// A hostage never fires; after 4 seconds it turns DIE and is removed on its
					// next update.
					if(etime>=4){
						state=CHARA_STATE.DIE;
						
					}
					}
				
				else if(state==CHARA_STATE.DIE){
					arrCharacter.remove(this);
				}
				
		}else {
		
	
			if(state==CHARA_STATE.MOVE){
				x++;
				if(x>20){
					state=CHARA_STATE.FREE;
					x=0;
				}
					
					if(playScreen.map[index][3] == 2){
						rectB.setY(rectB.getY()+1);
					}
					else rectB.setX(rectB.getX()+playScreen.map[index][3]);
				//Neu la dung im
			}
			else if(state==CHARA_STATE.FREE){
				etime = etime+Gdx.graphics.getDeltaTime();
				// After 4 seconds standing, the first shot lands at once: checkDie runs, the timer
				// restarts and the sound flag is armed for the flash.
				if(etime>=4){
					state=CHARA_STATE.SHOT;
					playScreen.checkDie();
					etime=0;
					playScreen.playSoundShot2=true;
					
			}
		}
			else if(state==CHARA_STATE.SHOT){
				etime = etime+Gdx.graphics.getDeltaTime();
				exploded=false;
				// shot flash is shown during the first 0.2 seconds of each shot cycle
				if(etime<=0.2f){
					playScreen.spriteexplosion_terrorist.setSize(rectB.getWidth(), rectB.getWidth());
					playScreen.spriteexplosion_terrorist.setPosition(rectB.getX(), rectB.getY()+rectB.getHeight()/2);
					// The flag limits the shot sounds and the 400 ms vibration to one play per
					// cycle, although the flash lasts several frames.
					if(playScreen.playSoundShot2){
						Assets.playSound(Assets.shot2);
						Assets.playSound(Assets.hit2);
						Assets.playVibrate(400);
						playScreen.playSoundShot2=false;
					}
					exploded=true;
				
				}
				else if(etime>=ETIMESHOT){
					
					// Later shots come every ETIMESHOT seconds, for example every 3 s on harder
					// waves; between the flash and the next shot, INJURY is set on every frame.
					playScreen.checkDie();
					etime=0;
					playScreen.playSoundShot2=true;
				}else playScreen.INJURY=true;
			}else if(state==CHARA_STATE.DIE){
				exploded=false;
				arrCharacter.remove(this);
			}
		}
	}
	
	public static void addNewCharacter(PlayScreen playScreen){
		int i;
		// Waves never overlap, and the 2 second delay counts only frames in which the list is
		// empty.
		if(arrCharacter.size()>0) return ;
		etimeglobal = etimeglobal + Gdx.graphics.getDeltaTime();
		if(etimeglobal <= 2){
			return;
		}
		etimeglobal = 0;
		Random rnd = new Random();
		if(playScreen.isLifeOrDie){
			// difficulty rises with the elapsed time of the survival mode
			if(playScreen.etimeCountLifeOrDie<60*2){
				ETIMESHOT=4;
				// Re-roll loops keep the figures of one wave on distinct map rows, so map needs at
				// least as many rows as the largest wave, four in survival mode.
				i=rnd.nextInt(playScreen.map.length);
			Character chara=new Character(playScreen,rnd.nextBoolean()==true?CHARA_TYPE.TEROIST1:CHARA_TYPE.TEROIST2,i);
			arrCharacter.add(chara);
			}else if(playScreen.etimeCountLifeOrDie<60*4){
				ETIMESHOT=3;
				i=rnd.nextInt(playScreen.map.length);
			Character chara=new Character(playScreen,rnd.nextBoolean()==true?CHARA_TYPE.TEROIST1:CHARA_TYPE.TEROIST2,i);
			arrCharacter.add(chara);
			
			int j=rnd.nextInt(playScreen.map.length);
			while(j==i){
				j=rnd.nextInt(playScreen.map.length);
			}
			chara=new Character(playScreen,rnd.nextBoolean()==true?CHARA_TYPE.TEROIST1:CHARA_TYPE.TEROIST2,j);
			arrCharacter.add(chara);
			
			if(rnd.nextInt(100)<20){
				int p=rnd.nextInt(playScreen.map.length);
				while(p==j||p==i){
					p=rnd.nextInt(playScreen.map.length);
				}
				chara=new Character(playScreen,CHARA_TYPE.HOSTAGE,p);
				arrCharacter.add(chara);
			}
			}else{
				ETIMESHOT=3;
				i=rnd.nextInt(playScreen.map.length);
			Character chara=new Character(playScreen,rnd.nextBoolean()==true?CHARA_TYPE.TEROIST1:CHARA_TYPE.TEROIST2,i);
			arrCharacter.add(chara);
			
			int j=rnd.nextInt(playScreen.map.length);
			while(j==i){
				j=rnd.nextInt(playScreen.map.length);
			}
			chara=new Character(playScreen,rnd.nextBoolean()==true?CHARA_TYPE.TEROIST1:CHARA_TYPE.TEROIST2,j);
			arrCharacter.add(chara);
			int k=rnd.nextInt(playScreen.map.length);
			while((k==i)||(k==j)){
				k=rnd.nextInt(playScreen.map.length);
			}
			chara=new Character(playScreen,rnd.nextBoolean()==true?CHARA_TYPE.TEROIST1:CHARA_TYPE.TEROIST2,k);
			arrCharacter.add(chara);
			
			if(rnd.nextInt(100)<40){
				int p=rnd.nextInt(playScreen.map.length);
				while(p==j||p==i||p==k){
					p=rnd.nextInt(playScreen.map.length);
				}
				chara=new Character(playScreen,CHARA_TYPE.HOSTAGE,p);
				arrCharacter.add(chara);
			}
			}
		
		}else if(playScreen.currentTeroist<playScreen.numTeroist){
			// currentTeroist counts waves, not figures. Levels 0 to 2 spawn one enemy per wave, 3
			// to 5 two, and 6 and 7 three; any other level spawns nothing and leaves the count
			// unchanged.
			switch (playScreen.game.level) {
			case 0:
			case 1:{
				ETIMESHOT = 4;
				playScreen.currentTeroist++;
				i=rnd.nextInt(playScreen.map.length);
		Character chara=new Character(playScreen,CHARA_TYPE.TEROIST1,i);
		arrCharacter.add(chara);
			}
			break;
				
		case 2:{
			ETIMESHOT = 4;
			playScreen.currentTeroist++;
			i=rnd.nextInt(playScreen.map.length);
			Character chara=new Character(playScreen,rnd.nextBoolean()==true?CHARA_TYPE.TEROIST1:CHARA_TYPE.TEROIST2,i);
			arrCharacter.add(chara);

		}
		break;
	case 3:
	case 4:
	case 5: {
		ETIMESHOT = 3;
		i=rnd.nextInt(playScreen.map.length);
		Character chara=new Character(playScreen,rnd.nextBoolean()==true?CHARA_TYPE.TEROIST1:CHARA_TYPE.TEROIST2,i);
		arrCharacter.add(chara);
			
			int j=rnd.nextInt(playScreen.map.length);
			while(j==i){
				j=rnd.nextInt(playScreen.map.length);
			}
			chara=new Character(playScreen,rnd.nextBoolean()==true?CHARA_TYPE.TEROIST1:CHARA_TYPE.TEROIST2,j);
			arrCharacter.add(chara);
			// a hostage appears on the waves listed in arrHostage
			for(int k=0;k<5;++k){
				// Compared before the increment, so arrHostage holds zero-based wave numbers and
				// needs at least five entries; a value of 2 adds a hostage to the third wave.
				if(playScreen.arrHostage[k]==playScreen.currentTeroist){
					int p=rnd.nextInt(playScreen.map.length);
					while(p==j||p==i){
						p=rnd.nextInt(playScreen.map.length);
					}
					 Character charahostage=new Character(playScreen,CHARA_TYPE.HOSTAGE,p);
					arrCharacter.add(charahostage);
					break;
				}
			}
		
			playScreen.currentTeroist++;
		
		}
		break;
	case 6:
	case 7:{
		
		ETIMESHOT = 3;
				i=rnd.nextInt(playScreen.map.length);
			Character chara=new Character(playScreen,rnd.nextBoolean()==true?CHARA_TYPE.TEROIST1:CHARA_TYPE.TEROIST2,i);
			arrCharacter.add(chara);
			int j=rnd.nextInt(playScreen.map.length);
			while(j==i){
				j=rnd.nextInt(playScreen.map.length);
			}
			chara=new Character(playScreen,rnd.nextBoolean()==true?CHARA_TYPE.TEROIST1:CHARA_TYPE.TEROIST2,j);
			arrCharacter.add(chara);
			int k=rnd.nextInt(playScreen.map.length);
			while((k==i)||(k==j)){
				k=rnd.nextInt(playScreen.map.length);
			}
			chara=new Character(playScreen,rnd.nextBoolean()==true?CHARA_TYPE.TEROIST1:CHARA_TYPE.TEROIST2,k);
			arrCharacter.add(chara);
			for(int p=0;p<5;++p){
				if(playScreen.arrHostage[p]==playScreen.currentTeroist){
					int q=rnd.nextInt(playScreen.map.length);
					while(q==j||q==i||q==k){
						q=rnd.nextInt(playScreen.map.length);
					}
					 Character charahostage=new Character(playScreen,CHARA_TYPE.HOSTAGE,q);
					arrCharacter.add(charahostage);
					break;
				}
			}
			playScreen.currentTeroist++;
		
	}
	break;
				default:
					break;
			}
			
				
		}else{
			// Reached only after the last wave has gone and 2 seconds have passed; it is called
			// again every further 2 seconds while updateAll keeps running.
			playScreen.winLevel();
		}
	}
	
	/**
	 * Spawning comes first, so a new wave gets its first update in the same frame.
	 */
	static void updateAll(PlayScreen playScreen){
		addNewCharacter(playScreen);
		Character character;
		for(int i=0;i<Character.arrCharacter.size();i++){
			character=Character.arrCharacter.get(i);
			character.update();
		}
	}
	/**
	 * Shot interval in seconds for all figures, rewritten at each spawn: 4 on easy waves, 3 on
	 * harder ones.
	 */
	static byte ETIMESHOT=4;
}
