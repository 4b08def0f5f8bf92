/*
 * When its countdown ends, asks the ShareMedia activity to load the next native ad, but only if
 * that activity is not already finishing.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.CountDownTimer;

public class FinishTimer extends CountDownTimer {
    final ShareMedia media;

    public FinishTimer(ShareMedia media, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.media = media;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (!media.isFinishing()) {
            media.loadNextNativeAd();
        }
    }
}
