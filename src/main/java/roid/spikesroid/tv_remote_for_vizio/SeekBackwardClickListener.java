package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class SeekBackwardClickListener implements View.OnClickListener {
    final ShareMedia media;

    SeekBackwardClickListener(ShareMedia media) {
        this.media = media;
    }

    public void onClick(View v) {
        try {
            // The fixed "00:02:00" request goes out only when seekSupported is 1, which
            // SeekEnableTimer sets. Otherwise the hand hint shows for 1000 ms.
            if (media.seekSupported == 1) {
                media.sendTransportCommand(4, "00:02:00", 2);
            } else {
                media.seekTimeText.setVisibility(View.GONE);
                media.pointingHand.setVisibility(View.VISIBLE);
                HideOverlayTimer overlayTimer = new HideOverlayTimer(media, 1000, 1000);
                overlayTimer.cancel();
                overlayTimer.start();
            }
        } catch (Exception ex) {
            System.out.println("seek backward failed...");
        }
    }
}
