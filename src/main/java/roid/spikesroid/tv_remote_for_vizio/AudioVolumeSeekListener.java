/*
 * Drives the phone's own music-stream volume from a seek bar on the ShareMedia screen, using
 * ShareMedia's audioManager and maxVolume. It shows the chosen level in a label and mute button
 * that the caller passes in. Every progress change sets the stream at once, so the touch start and
 * stop callbacks have nothing left to do.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.media.AudioManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Maps the 0–100 seek bar to the phone's music stream volume, and styles the label and mute button
 * to match.
 */
class AudioVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	final ShareMedia media;

	private final TextView label;
	private final ImageButton muteButton;
	
	AudioVolumeSeekListener(ShareMedia ref, TextView lb, ImageButton btn){
		
		media = ref;

		label = lb;
		muteButton = btn;
		
	}
	
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
		// Example: progress 50 with maxVolume 15 gives round(7.5) = 8.
		int volSetting = Math.round(((float)media.maxVolume * progress) / 100);
		// Flags 0 means no system volume panel is shown. fromUser is ignored, so programmatic
		// progress changes also set the stream.
		media.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volSetting, 0);
		
		label.setText(volSetting+""); 
		
		// Level 0 shows the mute icon and any other level the volume icon, with the same label
		// colours as AudioTvVolumeSeekListener.
		if(volSetting == 0){
			
			muteButton.setImageResource(R.drawable.mute_white);	 
			label.setTextColor(Color.parseColor("#ff0000"));	
			
		}else{
			
			muteButton.setImageResource(R.drawable.volume_white);				 
			label.setTextColor(Color.parseColor("#2090ea"));			
			
		}         		
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
		
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
		
		
	}
	

		
}
