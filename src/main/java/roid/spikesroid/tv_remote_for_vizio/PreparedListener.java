package roid.spikesroid.tv_remote_for_vizio;

import android.media.MediaPlayer;

/*
 * Play audio when prepared initially,
 * update progress bar and total time
**/
class PreparedListener implements MediaPlayer.OnPreparedListener {
    final ShareMedia media;

    PreparedListener(ShareMedia shareMedia) {
    	media = shareMedia;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    	media.audioPlayButton.setImageResource(R.drawable.btn_pause);
		// Playback starts only once the player reports prepared. The progress loop
		// follows it.
		media.audioPlayer.start();
        media.showAudioDuration(media.audioPlayer);	
    	media.restartProgressLoop(2);
    }
}
