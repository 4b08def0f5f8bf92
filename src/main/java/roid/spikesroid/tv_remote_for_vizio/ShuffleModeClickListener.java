/*
 * Cycles the audio queue mode, stored as a string under audioQueueShufflePref, through 1, 2, 3, 4
 * and back to 1 on each click. Each step sets the button icon, shows a matching toast and saves
 * the new value.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

class ShuffleModeClickListener implements View.OnClickListener {

	private final SharedPreferences preferences;
	private final ImageButton shuffleButton;
	private final SharedPreferences.Editor editor;
	final ShareMedia media;

	ShuffleModeClickListener(ShareMedia media, SharedPreferences preferences, ImageButton shuffleButton, SharedPreferences.Editor editor) {
		this.media = media;
		this.preferences = preferences;
		this.shuffleButton = shuffleButton;
		this.editor = editor;
	}

	public void onClick(View arg0) {
		// A missing preference reads as 1, so the first click moves to mode 2.
		String mode = preferences.getString("audioQueueShufflePref", "1");
		int modeNumber = Integer.parseInt(mode);
		// Mode 4 becomes 0 first so the increment wraps it to 1; example: 2 becomes 3, 4 becomes
		// 1.
		if (modeNumber == 4) {
			modeNumber = 0;
		}

		modeNumber++;
		if (modeNumber == 1) {
			shuffleButton.setImageResource(R.drawable.default_icon);
			Toast.makeText(media.context, media.getResources().getString(R.string.suffle1),
					Toast.LENGTH_LONG).show();
		} else if (modeNumber == 2) {
			shuffleButton.setImageResource(R.drawable.single_repeat);
			Toast.makeText(media.context, media.getResources().getString(R.string.suffle2),
					Toast.LENGTH_LONG).show();

		} else if (modeNumber == 3) {
			shuffleButton.setImageResource(R.drawable.list_repeat_off);
			Toast.makeText(media.context, media.getResources().getString(R.string.suffle3),
					Toast.LENGTH_LONG).show();
		} else if (modeNumber == 4) {
			shuffleButton.setImageResource(R.drawable.list_repeat_on);
			Toast.makeText(media.context, media.getResources().getString(R.string.suffle4),
					Toast.LENGTH_LONG).show();
		}
		editor.putString("audioQueueShufflePref", modeNumber + "");
		// commit writes the value synchronously before onClick returns.
		editor.commit();
	}
}
