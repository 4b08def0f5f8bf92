/*
 * Key listener for the slideshow dialog. When Back is released, it stops the slideshow timer,
 * resets the slide label and index, clears the slideshow, may send one TV message, and closes the
 * dialog.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SlideshowCancelKeyListener implements DialogInterface.OnKeyListener {
	final ShareMedia media;

	SlideshowCancelKeyListener(ShareMedia media) {
		this.media = media;
	}

	public boolean onKey(DialogInterface dialogInt, int keyCode,
			KeyEvent event) {
		// Back key-up runs the same cancel steps as CancelClickListener; returning true consumes
		// all keys, including Back's key-down.
		if (event.getAction() == KeyEvent.ACTION_UP
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			// The timer may not exist yet, so it is cancelled only when set.
			if (media.slideshowTimer != null) {
				media.slideshowTimer.cancel();
			}
			media.slideLabel = "";
			media.slideIndex = 0;
			media.clearSlideshow();
			if (media.resumeMode == 2 && media.sessionState == 0) {
				media.sendTvMessage("nothing", 2);
			}
			// The dialog is dismissed only after the shared ShareMedia state has been reset.
			media.slideshowDialog.dismiss();
		}
		return true;
	}

}
