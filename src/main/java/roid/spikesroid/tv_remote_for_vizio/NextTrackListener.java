/*
 * Music player's next button: each click has ShareMedia play the following song, wrapping to the
 * first after the last.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class NextTrackListener implements View.OnClickListener {
	final ShareMedia media;

	NextTrackListener(ShareMedia media) {
		this.media = media;
	}

	public void onClick(View v) {
		// The queue reset is done by the activity; this listener holds no state.
		media.playNextTrack();
	}
}
