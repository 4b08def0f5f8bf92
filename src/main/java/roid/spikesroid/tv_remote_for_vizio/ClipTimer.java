/*
 * Restores media.clipState to 1 when its countdown ends. The next and previous clip listeners set
 * it to 0 and start a 3000 ms ClipTimer, which limits how often clips can change.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.CountDownTimer;

public class ClipTimer extends CountDownTimer {
    final ShareMedia media;

    public ClipTimer(ShareMedia media, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.media = media;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // flip the clip state back to 1...
        media.clipState = 1;
    }
}
