package roid.spikesroid.tv_remote_for_vizio;

import android.os.CountDownTimer;

public class ShakeTimer extends CountDownTimer {
    final ShareMedia media;

    public ShakeTimer(ShareMedia media, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.media = media;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Ticks do nothing, so only the total delay matters before shakeActive is cleared.
        media.shakeActive = 0;
        System.out.println("shakeTimerFlag EXPIRED...");
    }
}
