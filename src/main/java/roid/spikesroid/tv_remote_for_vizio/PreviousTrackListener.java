package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.view.animation.AnimationUtils;

class PreviousTrackListener implements View.OnClickListener {
	final ShareMedia media;

	PreviousTrackListener(ShareMedia media) {
		this.media = media;
	}

	public void onClick(View v) {
		media.trackIndex--;
		// Going back from the first track wraps to the last; with itemCount 0 the index stays -1
		// and nothing plays.
		if (media.trackIndex == -1) {
			media.trackIndex = media.itemCount - 1;
		}
		if (media.trackIndex != -1) {
			media.audioPlayButton.setImageResource(R.drawable.btn_play);
			media.artView.setAnimation(null);
			// Stop and reset return the player to idle so a new data source can be set.
			media.audioPlayer.stop();
			media.audioPlayer.reset();
			media.audioTimeText.setText(media.initialTimeText);
			media.audioTimeText.setText("00:00 / ");
			media.audioSeekBar.setProgress(0);
			media.playerState = 0;
			// Load failures are logged, and the spinner does not start.
			try {
				media.currentPath = media.mediaPaths[media.trackIndex];
				media.updateNowPlaying(media.context,media.currentPath);
				media.audioPlayer.setDataSource(media.currentPath);
				media.audioPlayer.prepare();
			} catch (Exception ex) {
				System.out.println("Play error...");
				ex.printStackTrace();
				return;
			}
			media.artView.startAnimation(AnimationUtils.loadAnimation(media.context,
					R.anim.rotate_clockwise));
		}
	}
}
