/*
 * Slider listener for the TV volume. Every change updates ShareMedia's volumeProgress and
 * currentVolume and refreshes the label and mute icon. The TV itself is told only through
 * updateControl, when a touch drag ends.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.widget.SeekBar;

class VideoTvVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ShareMedia media;

    VideoTvVolumeSeekListener(ShareMedia media) {
        this.media = media;
    }

    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Stored first because the volume below is computed from this field, not from the
        // parameter. Changes made without a drag, such as setProgress calls, update the screen but
        // send nothing.
        media.volumeProgress = progress;
        // Progress is a 0–100 percentage of deviceMaxVolume, rounded. For example, deviceMaxVolume 60 at
        // progress 50 gives 30.
        media.currentVolume = Math.round(media.deviceMaxVolume * media.volumeProgress / 100.0F);
        media.volumeLabel.setText("" + media.currentVolume);
        // Zero shows the mute icon in red, and any other level shows the volume icon in blue.
        if (media.currentVolume == 0) {
            media.muteButton.setImageResource(R.drawable.mute_white);
            media.volumeLabel.setTextColor(Color.parseColor("#ff0000"));
        } else {
            media.muteButton.setImageResource(R.drawable.volume_white);
            media.volumeLabel.setTextColor(Color.parseColor("#2090ea"));
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The volume is sent once when the drag ends, not on every change.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Code 3 with null and 0 is passed; the level reaches ShareMedia only through the fields
        // set above.
        media.updateControl(3, null, 0);
    }
}
