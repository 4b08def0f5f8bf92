package roid.spikesroid.tv_remote_for_vizio;

import android.widget.SeekBar;

/**
 * When the video seek bar position is changed...
 */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	
    final ShareMedia media;
    
    SeekBarListener(ShareMedia shareMedia) {
    	media = shareMedia;
    }

   /*
	* Update progress bar and video view when the user manually changes
	* the position of the seek bar thumb.
	*/
    @Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // isPressed limits seeking to touch drags, so setProgress calls from the progress loop do
        // not seek.
        if(seekBar.isPressed())
        {
        	// Progress is a percent of duration, e.g. 40 on a 150,000 ms clip seeks to 60,000 ms.
        	int seekPos = ((int) media.duration*seekBar.getProgress())/100;
        	media.videoView.seekTo(seekPos);
        	media.handler.post(new SeekRunnable(this, progress));
        } 
    }

    // Clean up handler when touch starts on the seek bar
    @Override
	public void onStartTrackingTouch(SeekBar seekBar) {
    	// Removing the progress task stops it from moving the thumb during the drag.
    	media.handler.removeCallbacks(media.videoProgressTask);
    }

    // Seek to the chosen position when the user stops the seek event
    @Override
	public void onStopTrackingTouch(SeekBar seekBar) {
    	int seekPos = ((int) media.duration*seekBar.getProgress())/100;
    	media.videoView.seekTo(seekPos);
    	media.restartProgressLoop(1);
    }
}
