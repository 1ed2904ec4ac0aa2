package com.game.shooter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class rundeskop {

	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "force305";
		config.vSyncEnabled = true;
		// 800x480 matches the fixed camera size the screens use.
		config.useGL20 = true;
		config.width = Settings.WIDTH;
		config.height = Settings.HEIGHT;

		if (args.length > 0) {
			// A level number (0 to 7) opens that level's map debug view instead of the game.
			final int level = Integer.parseInt(args[0]);
			new LwjglApplication(new Game() {
				@Override
				public void create() {
					setScreen(new ShowMap(level));
				}
			}, config);
			return;
		}
		// The one-argument constructor hands the game its desktop RequestHandler.
		new LwjglApplication(new MyGame(new DesktopRequestHandler()) {
			@Override
			public void create() {
				// Stand-in for the device's back key, which LWJGL has none of: Escape answers for it.
				final Input input = Gdx.input;
				Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] { Input.class }, new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if (method.getName().equals("isKeyPressed") && (Integer) args[0] == Keys.BACK)
							args[0] = Keys.ESCAPE;
						return method.invoke(input, args);
					}
				});
				super.create();
			}
		}, config);
	}

}
