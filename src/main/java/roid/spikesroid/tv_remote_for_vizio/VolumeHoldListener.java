/*
 * Touch listener that mirrors finger contact into the shared FavouriteChannels.repeatActive flag.
 * Only DOWN, UP and CANCEL change the flag. A MOVE event leaves it as it is, so sliding the finger
 * within the key keeps the repeat going until the finger lifts or the gesture is cancelled.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sets channels.repeatActive to 1 while a finger is on a volume key and back to 0 on release or
 * cancel, so the repeat that FavouriteVolumeRepeatListener starts (FavouriteRepeatCommandTask) lasts as long as the hold.
 */
class VolumeHoldListener implements View.OnTouchListener {

	final FavouriteChannels channels;

	VolumeHoldListener(FavouriteChannels channels) {this.channels = channels;}

	@Override
	public boolean onTouch(View v, MotionEvent m) {
		if (m.getAction() == MotionEvent.ACTION_DOWN) {
			channels.repeatActive = 1;
		} else if (m.getAction() == MotionEvent.ACTION_UP || m.getAction() == MotionEvent.ACTION_CANCEL) {
			channels.repeatActive = 0;
		}
		// Unconsumed, so the click and the long press still come.
		return false;
	}
}
