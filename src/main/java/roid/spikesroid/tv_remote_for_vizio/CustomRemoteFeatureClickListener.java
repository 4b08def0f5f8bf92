/*
 * Click handler on the custom remote screen that runs CustomRemote.animateFeatureDrops and then
 * vibrates, depending on AppSettings.vibrationSetting.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class CustomRemoteFeatureClickListener implements View.OnClickListener {

    final CustomRemote remote;

    CustomRemoteFeatureClickListener(CustomRemote customRemote) {
        this.remote = customRemote;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The switch has only a default case, so the clicked view's id never changes the outcome.
        switch (viewId) {
            default:
                break;
        }
        // Every click animates and vibrates for 80 ms unless vibrationSetting is "2".
        remote.animateFeatureDrops();
        if (AppSettings.vibrationSetting.equals("2") != true) {
            remote.vibrator.vibrate(80);
        }
    }

}
