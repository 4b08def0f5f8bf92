package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

/**
 * Every click only calls refreshPlayback on the shared ShareMedia.
 */
class ButtonClickListener implements View.OnClickListener {
    final ShareMedia media;
    
    ButtonClickListener(ShareMedia shareMedia) {
    	media = shareMedia;
    }

    @Override
    public void onClick(View v) {
        media.playNext();
    }
}
