/*
 * Countdown that asks the About screen to load its ad request once time runs out, unless that
 * screen is already finishing; ticks do nothing.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.CountDownTimer;

public class AboutTimer extends CountDownTimer {
    final About about;

    public AboutTimer(About about, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.about = about;
    }

    public void onFinish() {
        if (!about.isFinishing()) {
            about.loadAdRequest();
        }
    }

    public void onTick(long l) {
    }
}
