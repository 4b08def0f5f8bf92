package roid.spikesroid.tv_remote_for_vizio;

import android.os.CountDownTimer;
import android.view.View;

public class OverlayHideTimer extends CountDownTimer {
    final ShareMedia media;

    public OverlayHideTimer(ShareMedia media, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.media = media;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // if control flag is now 0, it's safe to close the overlay...
        if (SharedFlags.flag == 0) {
            media.volumePanel.setVisibility(View.GONE);
        } else {
            // else delay some more until user settles down on remote...
            media.volumeTimer = new OverlayHideTimer(media, 4000, 1000);
            media.volumeTimer.start();
        }
    }
}
