/*
 * On click, this runs MainActivity's feature-bar animation and gives an 80 ms vibration unless
 * vibrationSetting is "2", the value that turns vibration off.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class FeatureBarsClickListener implements View.OnClickListener {

    final MainActivity activity;

    FeatureBarsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(View view) {
        this.activity.animateFeatureBars();
        if(!AppSettings.vibrationSetting.equals("2"))
            activity. vibrator.vibrate(80);
    }
}
