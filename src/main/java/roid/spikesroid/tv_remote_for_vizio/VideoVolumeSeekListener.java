/*
 * Slider listener for the phone's own music volume. Each progress value is scaled to ShareMedia's
 * maxVolume, applied at once to STREAM_MUSIC through the shared AudioManager, and shown in the
 * label and button given at construction. Unlike the TV slider, it does nothing when touch starts
 * or stops.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.media.AudioManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Sets the music stream volume on every slider change, whether or not it came from touch.
 */
class VideoVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

	/**
	 * The views come from the caller, not from ShareMedia, so this listener updates whichever
	 * label and button it was given.
	 */
	private final ImageButton muteButton;
	private final TextView volumeLabel;
	final ShareMedia media;

	VideoVolumeSeekListener(ShareMedia media, TextView volumeLabel, ImageButton muteButton) {
		this.media = media;
		this.volumeLabel = volumeLabel;
		this.muteButton = muteButton;
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) {
		// Progress is a 0–100 percentage scaled to the stream maximum, e.g. maxVolume 15 at 50
		// gives round(7.5) = 8.
		int newVolume = (int) Math.round(media.maxVolume * progress / 100.00f);
		// Flags 0 means no system volume panel or sound is shown for the change.
		media.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
				newVolume, 0);
		volumeLabel.setText(newVolume+ "");
		// Zero shows the mute icon with a red label; any other level shows the volume icon in
		// blue.
		if (newVolume == 0) {
			muteButton.setImageResource(R.drawable.mute_white);
			volumeLabel.setTextColor(Color.parseColor("#ff0000"));
		} else {
			muteButton.setImageResource(R.drawable.volume_white);
			volumeLabel.setTextColor(Color.parseColor("#2090ea"));
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
