/*
 * Lets the user scrub the audio with a seek bar whose progress is a percentage of media.duration.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.animation.AnimationUtils;
import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
	final ShareMedia media;

	ProgressSeekListener(ShareMedia media) {
		this.media = media;
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) {

		// Only seeks while the bar is pressed, so progress set by code is ignored here.
		if (seekBar.isPressed()) {
			int totalDuration = (int) media.duration;
			// Example: duration 200000 ms at progress 25 gives 200000 * 25 / 100 = 50000 ms.
			int currentPosition = totalDuration * seekBar.getProgress() / 100;
			media.audioPlayer.seekTo(currentPosition);
			media.handler.post(new AudioSeekRunnable(this, progress));
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		// Stops the posted audioProgressTask while dragging; restartProgressLoop(2) is called on
		// release.
		media.handler.removeCallbacks(media.audioProgressTask);
		media.artView.setAnimation(null);
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		int totalDuration = (int) media.duration;
		int currentPosition = totalDuration * seekBar.getProgress() / 100;
		media.audioPlayer.seekTo(currentPosition);
		// Art rotation resumes only if audio is still playing.
		if (media.audioPlayer.isPlaying()) {
			media.artView.startAnimation(AnimationUtils.loadAnimation(media.context,
					R.anim.rotate_clockwise));
		}
		media.restartProgressLoop(2);
	}
}
