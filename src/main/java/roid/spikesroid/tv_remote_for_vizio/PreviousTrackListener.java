package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.view.animation.AnimationUtils;

class PreviousTrackListener implements View.OnClickListener {
	final ShareMedia media;

	PreviousTrackListener(ShareMedia media) {
		this.media = media;
	}

	public void onClick(View v) {
		media.currentIndex--;
		// Going back from the first track wraps to the last; with trackCount 0 the index stays -1
		// and nothing plays.
		if (media.currentIndex == -1) {
			media.currentIndex = media.trackCount - 1;
		}
		if (media.currentIndex != -1) {
			media.playButton.setImageResource(R.drawable.btn_play);
			media.spinnerView.setAnimation(null);
			// Stop and reset return the player to idle so a new data source can be set.
			media.mediaPlayer.stop();
			media.mediaPlayer.reset();
			media.timeText.setText(media.titleText);
			media.timeText.setText("00:00 / ");
			media.progressBar.setProgress(0);
			media.resumePosition = 0;
			// Load failures are only logged, and the spinner still starts.
			try {
				media.currentPath = media.trackPaths[media.currentIndex];
				media.updateNowPlaying(media.context,media.currentPath);
				media.mediaPlayer.setDataSource(media.currentPath);
				media.mediaPlayer.prepare();
			} catch (Exception ex) {
				System.out.println("Play error...");
				ex.printStackTrace();
			}
			media.spinnerView.startAnimation(AnimationUtils.loadAnimation(media.context,
					R.anim.rotate_clockwise));
		}
	}
}
