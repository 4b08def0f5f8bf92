/*
 * Runnable that refreshes the volume label and mute icon from task.media.targetVolume. It touches
 * views, so it must run on the UI thread. For example, targetVolume 0 shows "0" with the mute icon
 * and colour, while 25 shows "25" with the volume icon and the other colour.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;

/**
 * Shows the volume that was just sent (targetVolume), not a value read back from the device. Zero
 * gets the mute styling.
 */
class VolumeSentRunnable implements Runnable {

	final VolumeTask task;

	VolumeSentRunnable(VolumeTask ref) {

		task = ref;

	}

	@Override
	public void run() {

		// Set Volume Label
		task.media.volumeLabel.setText(task.media.targetVolume + "");

		if (task.media.targetVolume == 0) {

			task.media.muteButton.setImageResource(R.drawable.mute_white);
			task.media.volumeLabel.setTextColor(Color.parseColor("#ff0000"));

		} else {

			task.media.muteButton.setImageResource(R.drawable.volume_white);
			task.media.volumeLabel.setTextColor(Color.parseColor("#2090ea"));

		}

	}

}
