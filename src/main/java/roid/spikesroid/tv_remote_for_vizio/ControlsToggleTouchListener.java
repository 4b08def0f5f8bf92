/*
 * Toggles the media screen's top and bottom control bars on each touch-down, with
 * ShareMedia.controlsState as the shared flag (0 shown, 1 hidden).
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class ControlsToggleTouchListener implements View.OnTouchListener {

	private final LinearLayout topLayout;
	private final RelativeLayout bottomLayout;
	final ShareMedia media;

	ControlsToggleTouchListener(ShareMedia media, LinearLayout topLayout, RelativeLayout bottomLayout) {
		this.media = media;
		this.topLayout = topLayout;
		this.bottomLayout = bottomLayout;
	}

	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN toggles; moves and lifts are still consumed because onTouch always
		// returns true.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (media.controlsState == 0) {
				media.controlsState = 1;

				topLayout.setVisibility(View.INVISIBLE);
				bottomLayout.setVisibility(View.INVISIBLE);
				// Hiding the bars also hides the hint view, but showing them does not bring the
				// hint back.
				if (media.hintView.getVisibility() == View.VISIBLE) {
					media.hintView.setVisibility(View.INVISIBLE);
				}
			} else if (media.controlsState == 1) {
				media.controlsState = 0;
				// Showing animates both bars back in, while hiding is instant.
				topLayout.setVisibility(View.VISIBLE);
				topLayout.startAnimation(AnimationUtils.loadAnimation(media.context,
						R.anim.slide_up_slow));
				bottomLayout.setVisibility(View.VISIBLE);
				bottomLayout.startAnimation(AnimationUtils.loadAnimation(media.context,
						R.anim.slide_down_slow));
			}
		}

		return true;
	}
}
