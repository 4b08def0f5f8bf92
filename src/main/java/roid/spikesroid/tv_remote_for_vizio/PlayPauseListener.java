/*
 * Handles the video play/pause button in three cases. A playing video is paused and shows the play
 * icon. With playerState 1, the state is set to 0 and the current path is loaded again. Otherwise
 * playback resumes with the pause icon and progress loop 1 restarts.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

/**
 * Triggered when the play/pause button is clicked
 */
class PlayPauseListener implements View.OnClickListener {
    final ShareMedia media;

    PlayPauseListener(ShareMedia shareMedia) {
    	media = shareMedia;
    }

    @Override
    public void onClick(View v) {
    	if (media.videoView.isPlaying()) {
        	media.videoPlayButton.setImageResource(R.drawable.btn_play);
            media.videoView.pause();
        	return;
        }
        if (!(media.playerState != 1)) {
           media.playerState = 0;
           media.videoView.setVideoPath(media.currentPath);
           return;
        } else {
        	media.videoPlayButton.setImageResource(R.drawable.btn_pause);
            media.videoView.start();
            media.restartProgressLoop(1);
            return;
        }
    }
}
