/*
 * Button built from two sprites. checkTouch tests a point against the first sprite and, on a hit,
 * arms a blink. render then alternates the two sprites every 0.025 s for about 0.4 s before going
 * back to drawing sprite1 only. Both sprites are moved to the stored x, y on each render.
 */
package com.game.shooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MyButton {
	Sprite sprite1,sprite2;
	float x,y;
	boolean flag = false;
	boolean flag2 = false;
	float etime = 0;
	float life = 0;
	public MyButton(Sprite sp1,Sprite sp2,float x,float y) {
		sprite1 = sp1;
		sprite2 = sp2;
		this.x = x;
		this.y = y;
	}
	public void setX(float x){
		this.x = x;
	}
	public void setY(float y){
		this.y = y;
	}
	public void setPos(float x,float y){
		this.x = x;
		this.y = y;
	}
	boolean checkTouch(float xe,float ye){
		// A miss also clears flag, which cancels any blink still in progress.
		flag = OverlapTester.pointInSprites(sprite1, xe, ye);
		return flag;
		
	}
	public void render(SpriteBatch spritebatch){
		sprite1.setPosition(x, y);
		sprite2.setPosition(x, y);
		if(flag){
			// blink between the two sprites for a short while after a touch
			life+=Gdx.graphics.getDeltaTime();
			// Once the blink has run 0.4 s, flag is cleared and the timers are reset, so the next
			// frame draws sprite1 steadily.
			if(life>0.4f){
				life = 0;
				flag = false;
				etime = 0;
			}
			etime += Gdx.graphics.getDeltaTime();
			if(etime>0.025f){
				etime =0;
				flag2 = !flag2;
			}
			if(flag2){
				sprite1.draw(spritebatch);
			}else {
				sprite2.draw(spritebatch);
			}
			
		}else {
			
			sprite1.draw(spritebatch);
		}
		
	}
   
}
