package com.belmeto.game;

import android.app.Activity;
import android.app.AlertDialog;

import com.belmeto.yeshenzjh.R;

/**
 * The announcement board, shown on the activity right after a sign-in.
 */
public class AnnounceBoard {
	public static void showAnnounceBoard(Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.announce_title)
				.setMessage(R.string.announce_text)
				.setPositiveButton(R.string.announce_close, null)
				.show();
	}
}
