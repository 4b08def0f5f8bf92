/*
 * Sets the play button from the polled transportState on the UI thread. Playing shows pause, while
 * paused or stopped shows play. Stopped also clears the art animation and zeroes the seek bar and
 * time labels. Any other state leaves the UI untouched.
 */
package roid.spikesroid.tv_remote_for_vizio;

class PlayButtonRunnable implements Runnable {

	final PositionPollTask task;

	PlayButtonRunnable(PositionPollTask ref) {

		task = ref;

	}

	@Override
	public void run() {

		if (task.media.transportState.equals("playing")) {

			task.media.playButton.setImageResource(R.drawable.btn_pause);

		} else if (task.media.transportState.equals("paused_playback")) {

			task.media.playButton.setImageResource(R.drawable.btn_play);

		} else if (task.media.transportState.equals("stopped")) {

			task.media.playButton.setImageResource(R.drawable.btn_play);

			// artView may be null even when mediaType is 3.
			if (task.media.mediaType == 3 && task.media.artView != null) {

				task.media.artView.setAnimation(null);

			}

			task.media.positionSeekBar.setProgress(0);
			task.media.elapsedLabel.setText("00:00" + " / ");
			task.media.lengthLabel.setText("00:00");

		}

	}

}
