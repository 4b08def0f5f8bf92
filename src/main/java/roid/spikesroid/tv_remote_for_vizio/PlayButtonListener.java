/*
 * Forwards each click to media.startAudioPlayback, handing it the shared audio play button.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

/**
 * Triggered when the play/pause button is clicked
 */
class PlayButtonListener implements View.OnClickListener {
    final ShareMedia media;

    PlayButtonListener(ShareMedia shareMedia) {
    	media = shareMedia;
    }

    @Override
    public void onClick(View v) {
    	media.startAudioPlayback(media.audioPlayButton);
    }    
}
