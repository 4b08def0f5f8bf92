/*
 * Maps a 0 to 100 seek bar onto the TV's volume range on the ShareMedia screen. While the thumb is
 * dragged, it only updates ShareMedia's volumeProgress and currentVolume and the matching label
 * and icon. When the thumb is released, it hands over to ShareMedia.updateControl.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.widget.SeekBar;

/**
 * When the volume seek bar position is changed...
 */
class AudioTvVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	
    /**
     * The screen whose volume fields, label and mute button this listener updates.
     */
    final ShareMedia media;
    
    AudioTvVolumeSeekListener(ShareMedia shareMedia) {
    	media = shareMedia;
    }

   /*
	* Update the volume text and icon when the user changes
	* the position of the seek bar thumb.
	*/
    @Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        media.volumeProgress = progress;
        // The percent becomes a level, e.g. 50 percent of a maximum of 30 gives 15.
        media.currentVolume = Math.round(media.deviceMaxVolume * media.volumeProgress / 100.0F);
        // The label shows the rounded level, not the seek bar percent.
        media.volumeLabel.setText("" + media.currentVolume);
		// Zero shows the mute icon with red text. Any other level shows the volume icon with blue
		// text.
		if (media.currentVolume == 0)
		{
			media.muteButton.setImageResource(R.drawable.mute_white);
			media.volumeLabel.setTextColor(Color.parseColor("#ff0000"));
		} else {
			media.muteButton.setImageResource(R.drawable.volume_white);
			media.volumeLabel.setTextColor(Color.parseColor("#2090ea"));
		}
    }

    @Override
	public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
	public void onStopTrackingTouch(SeekBar nSeekBar) {
        // The level is applied only on release, not on each drag step.
        media.updateControl(3, null, 0);
    }
}
