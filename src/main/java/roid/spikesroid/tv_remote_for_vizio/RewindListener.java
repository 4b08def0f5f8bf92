/*
 * Seeks the video back by seekStep from the last recorded position, never below 0. For example,
 * position 4000 with seekStep 10000 seeks to 0.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

/**
 * Triggered when the user hits the FR button
 **/
class RewindListener implements View.OnClickListener {
    final ShareMedia media;
    
    RewindListener(ShareMedia shareMedia) {
    	media = shareMedia;
    }

    @Override
    public void onClick(View v) {
    	int pos = ((int) media.currentPosition);
		if(pos > media.seekStep) 
		{
			pos = (int) (pos - media.seekStep);
			media.videoView.seekTo(pos);  
		} 
		else 
		{
			pos = 0;
			media.videoView.seekTo(pos);
		}
    }
}
