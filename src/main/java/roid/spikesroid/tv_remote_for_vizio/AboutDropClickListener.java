/*
 * Click handler for the About screen's feature drop control; each click runs About.animateFeatures
 * and gives haptic feedback that depends on AppSettings.vibrationSetting.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class AboutDropClickListener implements View.OnClickListener {

    /**
     * The activity whose animation method and vibrator are used.
     */
    final About about;

    AboutDropClickListener(About aboutRef) {
        this.about = aboutRef;
    }

    /**
     * The switch has no cases; every click animates and vibrates for 80 ms unless vibrationSetting
     * is "2".
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            default:
                break;
        }
        about.animateFeatures();
        if (AppSettings.vibrationSetting.equals("2") != true) {
            about.vibrator.vibrate(80);
        }
    }

}
