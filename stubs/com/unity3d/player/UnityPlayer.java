package com.unity3d.player;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player, which is not rebuilt here: a plain view with empty
 * settings, and one log line for each call that the activity passes on.
 */
public class UnityPlayer extends FrameLayout {
	private static final String TAG = "Unity";
	private final Bundle settings = new Bundle();

	public UnityPlayer(Context context) {
		super(context);
	}

	public View getView() {
		return this;
	}

	public Bundle getSettings() {
		return settings;
	}

	public void init(int glesMode, boolean trueColor8888) {
		Log.d(TAG, "init " + glesMode + " " + trueColor8888);
	}

	public void pause() {
		Log.d(TAG, "pause");
	}

	public void resume() {
		Log.d(TAG, "resume");
	}

	public void quit() {
		Log.d(TAG, "quit");
	}

	public void configurationChanged(android.content.res.Configuration newConfig) {
		Log.d(TAG, "configurationChanged");
	}

	public void windowFocusChanged(boolean hasFocus) {
		Log.d(TAG, "windowFocusChanged " + hasFocus);
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		Log.d(TAG, "onKeyMultiple " + keyCode);
		return false;
	}

	// Where the game's scripts would receive the message.
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.d(TAG, gameObject + "." + method + ": " + message);
	}
}
