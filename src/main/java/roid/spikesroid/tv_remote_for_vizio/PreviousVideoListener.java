package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

/**
 * Triggered when the previous track button in the overlay is clicked
 */
class PreviousVideoListener implements View.OnClickListener {
	final ShareMedia media;

	PreviousVideoListener(ShareMedia shareMedia) {
		media = shareMedia;
	}

	@Override
	public void onClick(View v) {
		media.trackIndex--;
		// Stepping back from the first track wraps to the last. With itemCount 0 the index stays
		// -1 and nothing changes.
		if (media.trackIndex == -1) {
			media.trackIndex = media.itemCount - 1;
		}
		if (media.trackIndex != -1) {
			media.videoView.stopPlayback();
			media.videoPlayButton.setImageResource(R.drawable.btn_play);
			media.videoView.setBackgroundDrawable(media.videoDrawable);
			media.videoTimeText.setText(media.initialTimeText);
			media.videoTimeText.setText("00:00 / ");
			media.videoSeekBar.setProgress(0);
			media.playerState = 0;
			media.currentPath = media.mediaPaths[media.trackIndex];
			// playerState is reset and prepareMedia runs before setVideoPath loads the new track.
			media.updateNowPlaying(media.context, media.currentPath);
		    media.videoView.setVideoPath(media.currentPath);
		}	
   }
}
