/*
 * Click handler that toggles ShareMedia playback, passing its playButton to togglePlayback.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
	final ShareMedia media;

	PlayClickListener(ShareMedia media) {
		this.media = media;
	}

	public void onClick(View v) {
		media.togglePlayback(media.playButton);
	}
}
