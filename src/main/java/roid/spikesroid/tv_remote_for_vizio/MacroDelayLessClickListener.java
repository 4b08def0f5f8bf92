/*
 * Gives the shorter-delay button of the step-key dialog a single step: each tap takes 100 ms off
 * the next step's delay through shortenStepDelay.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class MacroDelayLessClickListener implements View.OnClickListener {

    final MainActivity activity;

    MacroDelayLessClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Every click goes to the activity's shortenStepDelay, whichever view was tapped.
     */
    public void onClick(View view) {
        activity.shortenStepDelay();
    }
}
