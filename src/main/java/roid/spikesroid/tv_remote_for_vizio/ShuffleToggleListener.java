/*
 * Moves the video queue shuffle preference on each click through 1, 2, 3 and 4, then back to 1.
 * Each value shows its own icon and a long toast. The new value is committed as a string under
 * videoQueueShufflePref.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

/**
 * Cycles through the video queue shuffle modes
 */
class ShuffleToggleListener implements View.OnClickListener {
    final ShareMedia media;
	private final SharedPreferences prefs;
	private final ImageButton shuffleToggle;
	private final SharedPreferences.Editor editor;


	ShuffleToggleListener(ShareMedia shareMedia, SharedPreferences sharedPreferences, ImageButton shuffleButton, SharedPreferences.Editor preferenceEditor) {
		media = shareMedia;
		prefs = sharedPreferences;
		shuffleToggle = shuffleButton;
		editor = preferenceEditor;
	}

	@Override
	public void onClick(View v) { 
	  	// An unset preference reads as 1, so the first click stores 2. A stored value outside 1 to
	  	// 4, such as 5, becomes 6 and is saved with no icon or toast change.
	  	int shuffleVal = Integer.parseInt(prefs.getString("videoQueueShufflePref", "1"));
	  	if (shuffleVal == 4) {
		  	shuffleVal = 0;
	    }
		shuffleVal = shuffleVal + 1;

		if (shuffleVal == 1) {
			shuffleToggle.setImageResource(R.drawable.default_icon); 
	        Toast.makeText(media.context, media.getResources().getString(R.string.suffle1), Toast.LENGTH_LONG).show();
	    } else if (shuffleVal == 2) {
			shuffleToggle.setImageResource(R.drawable.single_repeat);
            Toast.makeText(media.context, media.getResources().getString(R.string.suffle2), Toast.LENGTH_LONG).show();
	    } else if (shuffleVal == 3) {
			shuffleToggle.setImageResource(R.drawable.list_repeat_off);
            Toast.makeText(media.context, media.getResources().getString(R.string.suffle3), Toast.LENGTH_LONG).show();
	    } else if (shuffleVal == 4) {
			shuffleToggle.setImageResource(R.drawable.list_repeat_on);
            Toast.makeText(media.context, media.getResources().getString(R.string.suffle4), Toast.LENGTH_LONG).show();
	  	}
	  	editor.putString("videoQueueShufflePref", shuffleVal + "");
		editor.commit(); 
      }
}
