package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class SeekForwardListener implements View.OnClickListener {

	final ShareMedia media;

	SeekForwardListener(ShareMedia media) {
		this.media = media;
	}

	public void onClick(View v) {
		long seekPosition = media.duration - media.currentPosition;
		int pos = 0;
		// Steps forward by seekStep; with less than one step left, jumps to 2000 ms before the end
		// instead, or stays when already past that.
		if (seekPosition > media.seekStep) {
			pos = (int) (media.currentPosition + media.seekStep);
		} else {
			pos = (int) Math.max(media.currentPosition, media.duration - 2000);
		}
		media.audioPlayer.seekTo(pos);
	}
}
