/*
 * Highlights a text row of the custom remote screen with a translucent colour as soon as a finger
 * touches it.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class CustomRemoteTouchListener implements View.OnTouchListener {

	private final CustomRemote remote;
	private final TextView view;

	CustomRemoteTouchListener(CustomRemote remote, TextView view) {

		this.remote = remote;
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			view.setBackgroundColor(Color.parseColor("#778080FF"));
		}

		// Returning false leaves the touch unconsumed, so the row's click listener still fires.
		return false;
	}

}
