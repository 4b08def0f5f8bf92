/*
 * On click, sends transport command 1 with no argument through ShareMedia.sendTransportCommand. If
 * that call throws, the click only prints a message.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class PlayButtonClickListener implements View.OnClickListener {
    final ShareMedia media;

    PlayButtonClickListener(ShareMedia media) {
        this.media = media;
    }

    /**
     * Calls sendTransportCommand(1) like AudioTvPlayClickListener. Failures are only printed.
     */
    public void onClick(View v) {
        try {
            media.sendTransportCommand(1, null, 0);
        } catch (Exception ex) {
            System.out.println("Play failed...");
        }
    }
}
