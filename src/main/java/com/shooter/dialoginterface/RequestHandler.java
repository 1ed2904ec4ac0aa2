package com.shooter.dialoginterface;

import com.badlogic.gdx.Preferences;

/**
 * Platform bridge held in MyGame.requestHandler: dialogs, toasts, ads and saved settings.
 */
public interface RequestHandler
{
	void confirm(ConfirmInterface confirmInterface);
	Preferences onLoadPreferences(String packageName, String name);
	boolean getSoundState();
	boolean getVibrateState();
	void saveSoundState(boolean soundEnabled);
	void saveVibrateState(boolean vibrateEnabled);
	void showToast(String message);
	void setInterstitial();
	void setVisableAdmod(boolean visible);
}
