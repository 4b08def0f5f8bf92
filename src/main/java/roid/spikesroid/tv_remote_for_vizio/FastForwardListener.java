package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

/**
 * Triggered when the user hits the FF button
 * */
class FastForwardListener implements View.OnClickListener {
    final ShareMedia media;

    FastForwardListener(ShareMedia shareMedia) {
    	media = shareMedia;
    }

    @Override
    public void onClick(View v) {
        int pos = ((int) media.currentPosition);
        // Near the end the target is 2000 ms before the end, e.g. seekStep 10,000 with 5,000 ms
        // left lands at duration - 2000.
        if(media.duration - pos > media.seekStep ) 
        {
            // If not close to the end seek to the
            // current position plus the set amount
        	pos = (int) (pos + media.seekStep);
            media.videoView.seekTo(pos);
        }
        else 
        {
            // Set the seek position 2000 milliseconds
            // from the end of the duration, or keep it when already past that
        	pos = (int) Math.max(pos, media.duration - 2000);
            media.videoView.seekTo(pos);
        }
    }
}
