/*
 * Once the video is prepared, starts playback and sets up the on-screen controls: reveals the
 * control bar, time text and play button if hidden, switches the play icon to pause, shows the
 * duration and restarts the progress loop with argument 1.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

	private final ImageButton playButton;
	private final LinearLayout controlsLayout;
	private final TextView timeText;
	final ShareMedia media;
	private final RelativeLayout overlayLayout;

	MediaPreparedListener(ShareMedia media, LinearLayout controlsLayout, TextView timeText, ImageButton playButton, RelativeLayout overlayLayout) {
		this.media = media;
		this.controlsLayout = controlsLayout;
		this.timeText = timeText;
		this.playButton = playButton;
		this.overlayLayout = overlayLayout;
	}



	public void onPrepared(MediaPlayer mp) {
		// If the video view is gone by the time preparation finishes, nothing is touched.
		if (media.videoView == null) {
			return;
		}
		// Removes the view's background drawable before playback starts.
		media.videoView.setBackgroundDrawable(null);

		if (controlsLayout.getVisibility() == View.INVISIBLE) {
			controlsLayout.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.VISIBLE);
		}
		media.videoView.start();
		media.videoPlayButton
				.setImageResource(R.drawable.btn_pause);

		media.showVideoDuration(media.videoView);
		media.restartProgressLoop(1);
		// Raises the overlay above the video view, last, after the other views are shown.
		overlayLayout.bringToFront();
	}
}
