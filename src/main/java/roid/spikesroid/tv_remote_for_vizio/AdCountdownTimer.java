/*
 * A one-shot countdown for the settings screen: when it runs out it calls loadNativeAds again,
 * unless the screen is finishing.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.CountDownTimer;

public class AdCountdownTimer extends CountDownTimer {
    final FancySettings settings;

    public AdCountdownTimer(FancySettings settings, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.settings = settings;
    }

    @Override
    public void onFinish() {
        // Reload ads if activity has not finished
        if(!settings.isFinishing()) settings.loadNativeAds();
    }

    /**
     * Ticks do nothing; only the end of the countdown counts.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }
}
