/*
 * Ties the video player's next button to ShareMedia, which steps trackIndex with wrap-around and
 * plays that video on the phone.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

/**
 * Every click only calls playNext on the shared ShareMedia.
 */
class NextVideoListener implements View.OnClickListener {
    final ShareMedia media;
    
    NextVideoListener(ShareMedia shareMedia) {
    	media = shareMedia;
    }

    @Override
    public void onClick(View v) {
        media.playNext();
    }
}
