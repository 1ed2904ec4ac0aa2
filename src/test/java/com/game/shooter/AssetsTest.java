/*
 * Parses the packed texture atlases under the resources data folder and asserts that each one
 * names the regions the screens ask for and that every page image exists. Then it checks that the
 * loose images, fonts and sounds are present. TextureAtlasData only reads the pack text, so no GL
 * context is needed. The relative path means the test must run from the module directory.
 */
package com.game.shooter;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Page;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Region;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AssetsTest {
	static final String DATA = "src/main/resources/data/";

	/**
	 * containsAll lets an atlas hold regions beyond those named, but not fewer.
	 */
	static void assertRegions(String pack, String... names) {
		FileHandle file = new FileHandle(new File(DATA + pack + ".pack"));
		// Pages are looked up beside the pack file, and false leaves the regions unflipped, which
		// doesn't matter for a name check.
		TextureAtlasData atlas = new TextureAtlasData(file, file.parent(), false);
		Set<String> regions = new HashSet<String>();
		for (Region region : atlas.getRegions())
			regions.add(region.name);
		assertTrue(pack + " lacks some of " + Arrays.toString(names), regions.containsAll(Arrays.asList(names)));
		for (Page page : atlas.getPages())
			assertTrue(page.textureFile.exists());
	}

	@Test
	public void everyAtlasHoldsTheRegionsTheScreensAskFor() {
		assertRegions("pack01", "blood", "effect", "gun", "gun2", "hostage", "nong", "terrorist1", "terrorist2");
		assertRegions("packmain01", "a1", "a2", "a5", "a6", "a7", "a8", "b1", "b2", "b3", "b4", "b5", "b6", "b7", "b8",
				"bgmenu", "con1", "con2", "heart", "lose1", "menu1", "menu2", "pause", "pause2", "score", "shop1", "shop2",
				"win1", "win2", "win3");
		assertRegions("packmain02", "b12", "bg", "bgshop", "c1", "c12", "c2", "c22", "c3", "c32", "check", "d3", "d4", "e",
				"lock", "logo", "option", "selectmission");
		assertRegions("anh", "tren", "duoi");
		// Levels 1 to 8 use pack02 to pack09: level 1 gives "pack02" with regions "lv1" and
		// "lv1o".
		for (int level = 1; level <= 8; level++)
			assertRegions(String.format("pack%02d", level + 1), "lv" + level, "lv" + level + "o");
		// These files are only checked for existence; nothing parses them.
		for (String file : new String[] { "menu1.png", "menu2.png", "blood.png", "highscore.png", "font/fontplay.fnt",
				"font/fontplay.png", "font/fontmission.fnt", "font/fontmission.png", "sound/bg.mp3", "sound/bgplay.mp3",
				"sound/hit1.ogg", "sound/hit2.mp3", "sound/shot1.ogg", "sound/shot2.ogg", "sound/choose.ogg",
				"sound/win.ogg", "sound/lose.mp3", "sound/mission.ogg" })
			assertTrue(file, new File(DATA + file).exists());
	}
}
