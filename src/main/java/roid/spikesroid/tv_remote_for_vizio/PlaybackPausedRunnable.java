/*
 * UI-thread step posted by SignallingTask after a pause; it reaches the screen through task.media.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

/**
 * Posted after a pause is sent. It shows the play icon and stops the spinner for player type 3.
 */
class PlaybackPausedRunnable implements Runnable {

	final SignallingTask task;

	PlaybackPausedRunnable(SignallingTask ref) {

		task = ref;

	}

	@Override
	public void run() {

		task.media.playButton.setImageResource(R.drawable.btn_play);

		if (task.media.mediaType == 3) {

			// mediaType 3 is the music tab, whose art turns while a song plays.
			task.media.artView.setAnimation(null);
			task.media.artView.setVisibility(View.VISIBLE);

		}

	}

}
