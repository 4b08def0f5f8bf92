/*
 * Hides media.pointingHand when its countdown ends. The clip and seek listeners show that hint and
 * then start this timer with 2000 or 1000 ms.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.CountDownTimer;
import android.view.View;

public class HideOverlayTimer extends CountDownTimer {
    final ShareMedia media;

    public HideOverlayTimer(ShareMedia media, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.media = media;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        media.pointingHand.setVisibility(View.GONE);
    }
}
