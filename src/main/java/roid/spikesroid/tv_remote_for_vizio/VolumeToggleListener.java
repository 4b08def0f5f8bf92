/*
 * Toggles the volume panel. Showing it sets the volume seek bar to the music stream's current
 * level as a percent of maxVolume and starts a 4-second OverlayHideTimer. Hiding it cancels that
 * timer.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.media.AudioManager;
import android.view.View;

class VolumeToggleListener implements View.OnClickListener {
    final ShareMedia media;

    VolumeToggleListener(ShareMedia shareMedia) {
    	media = shareMedia;
    }

    @Override
    public void onClick(View v) {

    	if(media.volumePanel.getVisibility() == View.GONE)
    	{
    		media.volumePanel.setVisibility(View.VISIBLE);
			media.volumePanel.bringToFront();
    		// For example, stream volume 6 with maxVolume 15 gives round(40.0) = 40.
    		int percent = Math.round(((float) media.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / media.maxVolume) * 100);
			media.volumeSeekBar.setProgressAndThumb(percent);
			media.volumeTimer = new OverlayHideTimer(media, 4000, 1000 );
			media.volumeTimer.start();

    	} else if (media.volumePanel.getVisibility() == View.VISIBLE)
    	{
    		media.volumePanel.setVisibility(View.GONE);

    		if (media.volumeTimer != null) {
    			media.volumeTimer.cancel();
    		}
    	}
    }
}
