/*
 * Converts a seek-bar percentage of media.durationMs into an hh:mm:ss time. While the bar is
 * dragged, it previews that time in seekTimeText. On release, it hides the preview and sends the
 * time as transport command 4.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.widget.SeekBar;

class SeekTimeListener implements SeekBar.OnSeekBarChangeListener {
    final ShareMedia media;

    SeekTimeListener(ShareMedia media) {
        this.media = media;
    }

    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

        // The isPressed check means progress changes made without a touch leave the preview alone.
        if (seekBar.isPressed()) {
            // Example: a durationMs of 600000 at progress 50 gives 300000 ms, which is 0 h, 5 min
            // and 0 s, or "00:05:00".
            int seekToTime = (int) media.durationMs * progress / 100;

            long seconds = (seekToTime / 1000) % 60;
            long minutes = (seekToTime / (60 * 1000)) % 60;
            long hours = (seekToTime / (60 * 60 * 1000)) % 24;

            String timeString = String.format("%02d:%02d:%02d", hours, minutes, seconds);

            String[] mTimeParts = timeString.split(":");
            // When the hour field is zero it is dropped, so the preview above shows "05:00".
            if (Integer.parseInt(mTimeParts[0]) == 0) {
                String noHours = mTimeParts[1] + ":" + mTimeParts[2];
                media.seekTimeText.setText(noHours);
            } else {
                media.seekTimeText.setText(timeString);
            }
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        media.seekTimeText.setVisibility(View.VISIBLE);
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        media.seekTimeText.setVisibility(View.GONE);
        // This code here will give you the absolute time.
        int seekToTime;
        seekToTime = (int) media.durationMs * seekBar.getProgress() / 100;

        long seconds = (seekToTime / 1000) % 60;
        long minutes = (seekToTime / (60 * 1000)) % 60;
        long hours = (seekToTime / (60 * 60 * 1000)) % 24;

        String seekToTimeString = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        // The same percentage-to-time steps as the preview produce the absolute position sent to
        // the TV.
        media.sendTransportCommand(4, seekToTimeString, 0);
    }
}
