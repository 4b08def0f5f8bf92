/*
 * Toggles the volume panel. Opening it shows the phone's music stream volume as a percentage on
 * the seek bar and starts a 4000 auto-hide timer. Closing it hides the panel and cancels that
 * timer.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.media.AudioManager;
import android.view.View;

class VolumeButtonClickListener implements View.OnClickListener {
	
	final ShareMedia media;

	VolumeButtonClickListener(ShareMedia ref){
		media = ref;
	}
		
	public void onClick(View v) {
		
		if(media.volumePanel.getVisibility() == View.GONE){
							
		    //Show Volume
			media.volumePanel.setVisibility(View.VISIBLE);
			media.volumePanel.bringToFront();
						
			int streamVolume = media.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			
			// The float cast avoids integer division, which would give 0 for anything below the
			// maximum; for example, volume 7 of maxVolume 15 gives round(46.67) = 47.
			int percent = Math.round(((float)streamVolume / media.maxVolume) * 100);
			
			media.volumeSeekBar.setProgressAndThumb(percent);
						
			media.autoHideTimer = new AutoHideTimer(media, 4000, 1000);
			media.autoHideTimer.start();
			
		}else if(media.volumePanel.getVisibility() == View.VISIBLE){
						
			 //Hide Volume
			 media.volumePanel.setVisibility(View.GONE);
			 
			 // The timer is null until the panel has first been opened, hence the check.
			 if(media.autoHideTimer != null){    
		   	  		
				media.autoHideTimer.cancel();
		 
		   	 }
			
		}
		
	}
	
		
}
