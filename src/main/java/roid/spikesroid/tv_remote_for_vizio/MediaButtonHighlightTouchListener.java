/*
 * Touch listener that gives one button a translucent grey background when a finger goes down on
 * it, leaving the click itself to the button's own listeners.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class MediaButtonHighlightTouchListener implements View.OnTouchListener {

	private final Button button;
	final ShareMedia media;

	MediaButtonHighlightTouchListener(ShareMedia media, Button button) {
		this.media = media;
		this.button = button;
	}

	/**
	 * Tints the button on press only; returning false still lets the click through. Nothing here
	 * removes the tint.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Eight hex digits are parsed as ARGB, so the leading pair makes the tint partly
			// transparent.
			button.setBackgroundColor(Color.parseColor("#77BFBFBF"));
		}
		return false;
	}
}
