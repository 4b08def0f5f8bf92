package roid.spikesroid.tv_remote_for_vizio;

import android.os.CountDownTimer;
import android.view.View;

public class AutoHideTimer extends CountDownTimer {
    final ShareMedia media;

    public AutoHideTimer(ShareMedia media, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.media = media;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Hides the volume panel only when SharedFlags.flag is 0. Otherwise autoHideTimer is replaced by a
        // new 4000 ms timer, repeating until the flag clears, so the toggle listener always
        // cancels the current one.
        if (SharedFlags.flag == 0) {
            media.volumePanel.setVisibility(View.GONE);
        } else {
            // else delay some more until user settles down on remote...
            media.autoHideTimer = new AutoHideTimer(media, 4000, 1000);
            media.autoHideTimer.start();
        }
    }
}
