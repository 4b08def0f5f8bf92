/*
 * Passes any click on the view it is attached to on to the activity's animateFeatures, whichever
 * view was clicked.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class OptionsClickListener implements View.OnClickListener {
    final MainActivity activity;

    OptionsClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.animateFeatures();
    }
}
