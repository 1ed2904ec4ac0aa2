package com.game.shooter;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class rundeskop {

	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "force305";
		config.vSyncEnabled = true;
		// 800x480 matches the fixed camera size the screens use.
		config.useGL20 = true;
		config.width = 800;
		config.height = 480;

		// The no-argument constructor is used, so no RequestHandler is supplied.
		new LwjglApplication(new MyGame(), config);
	}

}
