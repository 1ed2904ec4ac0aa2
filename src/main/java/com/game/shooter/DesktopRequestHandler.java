package com.game.shooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.shooter.dialoginterface.ConfirmInterface;
import com.shooter.dialoginterface.RequestHandler;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JWindow;
import javax.swing.Timer;

/**
 * Desktop RequestHandler: libGDX preferences, Swing dialogs and toasts. There is no ad service on
 * the desktop, so setInterstitial and setVisableAdmod are a stand-in that only logs the request.
 */
public class DesktopRequestHandler implements RequestHandler
{
	static final String SETTINGS = "com.game.shooter.settings";
	boolean adVisible;

	@Override
	public void confirm(ConfirmInterface confirmInterface)
	{
		int answer = JOptionPane.showConfirmDialog(null, "Do you want to exit?", "Exit", JOptionPane.YES_NO_OPTION);
		if (answer == JOptionPane.YES_OPTION)
			confirmInterface.yes();
		else
			confirmInterface.no();
	}

	@Override
	public Preferences onLoadPreferences(String packageName, String name)
	{
		return Gdx.app.getPreferences(name);
	}

	// With nothing saved, the states are those Settings starts with: sound on, vibration off.
	@Override
	public boolean getSoundState()
	{
		return Gdx.app.getPreferences(SETTINGS).getBoolean("sound", true);
	}

	@Override
	public boolean getVibrateState()
	{
		return Gdx.app.getPreferences(SETTINGS).getBoolean("vibrate", false);
	}

	@Override
	public void saveSoundState(boolean soundEnabled)
	{
		Preferences prefs = Gdx.app.getPreferences(SETTINGS);
		prefs.putBoolean("sound", soundEnabled);
		prefs.flush();
	}

	@Override
	public void saveVibrateState(boolean vibrateEnabled)
	{
		Preferences prefs = Gdx.app.getPreferences(SETTINGS);
		prefs.putBoolean("vibrate", vibrateEnabled);
		prefs.flush();
	}

	/**
	 * Shows the message in a small window that closes itself after 2 s; Swing runs it, so the
	 * calling render thread goes on at once.
	 */
	@Override
	public void showToast(final String message)
	{
		EventQueue.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				final JWindow window = new JWindow();
				JLabel label = new JLabel(message);
				label.setBorder(BorderFactory.createEmptyBorder(12, 20, 12, 20));
				window.add(label);
				window.pack();
				window.setLocationRelativeTo(null);
				window.setAlwaysOnTop(true);
				window.setVisible(true);
				Timer timer = new Timer(2000, new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						window.dispose();
					}
				});
				timer.setRepeats(false);
				timer.start();
			}
		});
	}

	@Override
	public void setInterstitial()
	{
		Gdx.app.log("Ads", "interstitial ad requested");
	}

	/**
	 * The play screen calls this every frame, so only a change is logged.
	 */
	@Override
	public void setVisableAdmod(boolean visible)
	{
		if (visible != adVisible)
			Gdx.app.log("Ads", "banner ad " + (visible ? "shown" : "hidden"));
		adVisible = visible;
	}
}
