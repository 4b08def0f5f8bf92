/*
 * Gives the longer-delay button of the step-key dialog a single step: each tap adds 100 ms to the
 * next step's delay through lengthenStepDelay.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class MacroDelayMoreClickListener implements View.OnClickListener {

    final MainActivity activity;

    MacroDelayMoreClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(View view) {
        // Any click on the bound view calls lengthenStepDelay on the activity.
        this.activity.lengthenStepDelay();
    }
}
