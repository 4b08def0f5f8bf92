package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;

class VolumeUpdateRunnable implements Runnable {
	
	final VolumeTask task;
	
	VolumeUpdateRunnable(VolumeTask ref){
		
		task = ref;
		
	}
	
	@Override
	public void run() {
		 
		 //Set Volume Label                    		 
		 if(task.media.currentVolume == 0){
			 
			 task.media.muteButton.setImageResource(R.drawable.mute_white);	 
			 task.media.volumeLabel.setTextColor(Color.parseColor("#ff0000"));	 
 		 
		 }else{
			 
			 task.media.muteButton.setImageResource(R.drawable.volume_white);				 
			 task.media.volumeLabel.setTextColor(Color.parseColor("#2090ea"));	 

		 }
		 
		 task.media.volumeLabel.setText(task.media.currentVolume+""); 
		 
		 task.media.volumeSeekBar.setProgressAndThumb(task.media.thumbPercent);
 	  
		 // Starts a new auto-hide countdown with 5000, where the volume button uses 4000; an earlier
		 // countdown is cancelled first, so it cannot hide the panel before this one ends.
		 if(task.media.autoHideTimer != null){
			 task.media.autoHideTimer.cancel();
		 }
		 task.media.autoHideTimer = new AutoHideTimer(task.media,5000,1000);
		 task.media.autoHideTimer.start();					                                            						 
		 
	    
	}

}
