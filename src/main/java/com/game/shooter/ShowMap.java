/*
 * Draws one level's enemy layout for inspection. The constructor picks that level's atlas,
 * background, foreground mask and position table from Map. render() then places a terrorist sprite
 * at every table row and prints the row index beside it. The mask is drawn after the sprites, so
 * its opaque parts cover them. Nothing here reads input or changes state, so the view stays fixed
 * until it is disposed.
 */
package com.game.shooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class ShowMap implements Screen{

	OrthographicCamera guiCam ;
	SpriteBatch batch;
	TextureAtlas atlas, atlasCharacter;
	Sprite spriteterrorist1;
	BitmapFont font;
	Sprite spritebackground, spritebackgroundmask;
	float[][] map;
	/**
	 * Levels 0 to 6 each get their own pack. Level 7 and any other value, negatives included, fall
	 * to the default branch and use pack09 with Map.map8.
	 */
	public ShowMap(int level) {
		guiCam = new OrthographicCamera(Settings.WIDTH, Settings.HEIGHT);
		guiCam.position.set(400,240,0);
		batch = new SpriteBatch();
		// This atlas supplies only the terrorist sprite; the level's own pack goes in atlas.
		atlasCharacter  = new TextureAtlas(Gdx.files.internal("data/pack01.pack"));
		spriteterrorist1 =atlasCharacter.createSprite("terrorist1"); 
		font = new BitmapFont(Gdx.files.internal("data/font/fontplay.fnt"), Gdx.files.internal("data/font/fontplay.png"), false);
		
		switch(level) 
		{
		case 0:
			atlas  = new TextureAtlas(Gdx.files.internal("data/pack02.pack"));
			spritebackground = atlas.createSprite("lv1");
			// Backgrounds are 804x484, four pixels larger than the view each way. Drawn from 0,0
			// under a camera centred at 400,240, they reach 4 pixels past the right and top edges.
			spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			spritebackgroundmask = atlas.createSprite("lv1o");
			spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			map = Map.map1;
			break;
		case 1:
			atlas  = new TextureAtlas(Gdx.files.internal("data/pack03.pack"));
			spritebackground = atlas.createSprite("lv2");
			spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			spritebackgroundmask = atlas.createSprite("lv2o");
			spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			map = Map.map2;
			break;
		case 2:
			atlas  = new TextureAtlas(Gdx.files.internal("data/pack04.pack"));
			spritebackground = atlas.createSprite("lv3");
			spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			spritebackgroundmask = atlas.createSprite("lv3o");
			spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			map = Map.map3;
			break;
		case 3:
			atlas  = new TextureAtlas(Gdx.files.internal("data/pack05.pack"));
			spritebackground = atlas.createSprite("lv4");
			spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			spritebackgroundmask = atlas.createSprite("lv4o");
			spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			map = Map.map4;
			break;
		case 4:
			atlas  = new TextureAtlas(Gdx.files.internal("data/pack06.pack"));
			spritebackground = atlas.createSprite("lv5");
			spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			spritebackgroundmask = atlas.createSprite("lv5o");
			spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			map = Map.map5;
			break;
		case 5:
			atlas  = new TextureAtlas(Gdx.files.internal("data/pack07.pack"));
			spritebackground = atlas.createSprite("lv6");
			spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			spritebackgroundmask = atlas.createSprite("lv6o");
			spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			map = Map.map6;
			break;
		case 6:
			atlas  = new TextureAtlas(Gdx.files.internal("data/pack08.pack"));
			spritebackground = atlas.createSprite("lv7");
			spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			spritebackgroundmask = atlas.createSprite("lv7o");
			spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			map = Map.map7;
			break;
		case 7:
		default:
			atlas  = new TextureAtlas(Gdx.files.internal("data/pack09.pack"));
			spritebackground = atlas.createSprite("lv8");
			spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			spritebackgroundmask = atlas.createSprite("lv8o");
			spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			map = Map.map8;
			break;
		}
	}
	@Override
	public void dispose() {
		batch.dispose();
		font.dispose();
		atlas.dispose();
		atlasCharacter.dispose();
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float arg0) {
		guiCam.update();

		GLCommon gl = Gdx.gl;
		// The clear colour is red, so any area the background leaves uncovered shows red.
		gl.glClearColor(1, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();
		spritebackground.draw(batch);	
		if (map!= null)
		{
			// Each row is read as x, y measured down from the top edge, a size factor and a fourth
			// value that shifts the sprite. When that value is 2 the sprite moves up 20; otherwise
			// it moves right by 20 times the value. For example, row {100, 300, 1, 1} puts the
			// sprite at x 120, y 180, size 65x110.
			for (int i=0;i<map.length;i++)
			{
				if (map[i][3] == 2)
					spriteterrorist1.setPosition(map[i][0], Settings.HEIGHT - map[i][1] + 10 * map[i][3]);
				else
					spriteterrorist1.setPosition(map[i][0] + 20 * map[i][3], Settings.HEIGHT - map[i][1]);
				spriteterrorist1.setSize(65*map[i][2], 110 * map[i][2]);
				spriteterrorist1.draw(batch);
				// The row index is drawn at the sprite's top-left corner, so each drawn figure can
				// be matched to its entry in the table.
				font.draw(batch, "" + i, spriteterrorist1.getX(), spriteterrorist1.getY() + spriteterrorist1.getHeight());
			}
		}
		spritebackgroundmask.draw(batch);
		batch.end();
	}

	@Override
	public void resize(int arg0, int arg1) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {

	}

}
