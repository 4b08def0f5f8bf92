/*
 * Runs the activity's feature animation on click, then vibrates for 80 ms unless the vibration
 * setting is "2".
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class MenuVibrateClickListener implements View.OnClickListener {

    final MainActivity activity;

    MenuVibrateClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(View view) {
        this.activity.animateFeatures();
        if(!AppSettings.vibrationSetting.equals("2"))
            activity.vibrator.vibrate(80);
    }
}
