/*
 * Seeks the audio back by seekStep, clamping at position 0.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class SeekBackListener implements View.OnClickListener {
	final ShareMedia media;

	SeekBackListener(ShareMedia media) {
		this.media = media;
	}

	public void onClick(View v) {
		int pos = 0;

		// Example: at 3000 with step 10000 it seeks to 0; at 25000 it seeks to 15000.
		if (media.currentPosition > media.seekStep) {
			pos = (int) (media.currentPosition - media.seekStep);
		}
		media.audioPlayer.seekTo(pos);
	}
}
