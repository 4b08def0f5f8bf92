/*
 * Shows the pause icon once playback resumes and, for mediaType 3, starts the clockwise rotation
 * on the art view.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.animation.AnimationUtils;

class PlaybackPlayingRunnable implements Runnable {

	final SignallingTask task;

	PlaybackPlayingRunnable(SignallingTask ref) {

		task = ref;

	}

	@Override
	public void run() {

		task.media.playButton.setImageResource(R.drawable.btn_pause);

		if (task.media.mediaType == 3) {

			task.media.artView.startAnimation(AnimationUtils
					.loadAnimation(task.media.appContext, R.anim.rotate_clockwise));

		}

	}

}
