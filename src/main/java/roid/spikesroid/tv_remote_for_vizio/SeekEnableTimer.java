/*
 * When its countdown ends, sets media.seekSupported to 1, which allows SeekBackwardClickListener
 * to send its seek request, and hides seekTimeText.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.CountDownTimer;
import android.view.View;

public class SeekEnableTimer extends CountDownTimer {
    final ShareMedia media;

    public SeekEnableTimer(ShareMedia media, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.media = media;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        media.seekSupported = 1;
        media.seekTimeText.setVisibility(View.GONE);
    }
}
