/*
 * Highlights a settings row with a translucent colour the moment a finger touches it.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class SettingsTouchListener implements View.OnTouchListener {

	final FancySettings settings;
	private final TextView view;

	SettingsTouchListener(FancySettings fs, TextView view) {

		this.settings = fs;
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			view.setBackgroundColor(Color.parseColor("#778080FF"));
		}

		// Returning false leaves the touch unconsumed, so the row's click handler still runs.
		return false;
	}

}
