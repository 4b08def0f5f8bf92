package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final ShareMedia media;

	CancelClickListener(ShareMedia media) {
		this.media = media;
	}

	/**
	 * Stops the timer, clears the selection, then dismisses; SlideshowCancelKeyListener does the same on
	 * Back.
	 */
	public void onClick(View v) {
		if (media.slideshowTimer != null) {
			media.slideshowTimer.cancel();
		}
		media.slideLabel = "";
		media.slideIndex = 0;
		media.clearSlideshow();
		if (media.resumeMode == 2 && media.sessionState == 0) {
			media.sendTvMessage("nothing", 2);
		}
		media.slideshowDialog.dismiss();
	}

}
