package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.widget.SeekBar;

class TimeSeekListener implements SeekBar.OnSeekBarChangeListener {
	
    final ShareMedia media;
    
    TimeSeekListener(ShareMedia shareMedia) {
    	media = shareMedia;
    }

   /*
	* Show the time for the position of the seek bar thumb
	* while the user drags it.
	*/
    @Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if(seekBar.isPressed())
        {
            // The thumb maps to a time, e.g. 25 percent of 7,200,000 ms gives 1,800,000 ms, shown
            // as 30:00.
            int seekPos = ((int)media.durationMs*progress)/100;
			long seconds = seekPos / 1000 % 60;
		    long minutes = seekPos / 60000 % 60;
		    // Hours wrap at 24, so positions of a day or more lose whole days.
		    long hours = seekPos / 3600000 % 24;
		    String timeText = String.format("%02d:%02d:%02d", hours, minutes, seconds);
		    String[] formattedText = timeText.split(":");
		    // A zero hour field is dropped to show mm:ss. Otherwise the text is hh:mm:ss.
		    if (Integer.parseInt(formattedText[0]) == 0)
		    {
		    	media.seekTimeText.setText(formattedText[1] + ":" + formattedText[2]);
		    } else {
		    	media.seekTimeText.setText(timeText);
		    }
        }
    }

    // Show the seek time text when touch starts on the seek bar
    @Override
	public void onStartTrackingTouch(SeekBar seekBar) {
    	media.seekTimeText.setVisibility(View.VISIBLE);
    }

    // Send the seek command when the user stops the seek event
    @Override
	public void onStopTrackingTouch(SeekBar nSeekBar) {
    	media.seekTimeText.setVisibility(View.GONE);
        int seekPos = ((int) media.durationMs*nSeekBar.getProgress())/100;
        long seconds = seekPos / 1000 % 60;
		long minutes = seekPos / 60000 % 60;
		long hours = seekPos / 3600000 % 24;
		String timeText = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        // The command always carries the full hh:mm:ss form, even under an hour.
        media.sendTransportCommand(4, timeText, 0);
    }
}
