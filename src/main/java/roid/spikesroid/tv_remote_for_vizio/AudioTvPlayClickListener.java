/*
 * Click handler for the TV play button on the ShareMedia screen; it hands the play request to
 * ShareMedia.sendTransportCommand.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class AudioTvPlayClickListener implements View.OnClickListener {
    /**
     * The screen whose transport-command method is called.
     */
    final ShareMedia media;

    AudioTvPlayClickListener(ShareMedia media) {
        this.media = media;
    }

    /**
     * Forwards the tap to sendTransportCommand(1). Any exception is printed and swallowed.
     */
    public void onClick(View v) {
        try {
            media.sendTransportCommand(1, null, 0);
        } catch (Exception ex) {
            System.out.println("Play failed...");
        }
    }
}
