package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class ActionClickListener4 implements View.OnClickListener {

    final MainActivity activity;

    ActionClickListener4(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Every click goes to the activity's shortenStepDelay, whichever view was tapped.
     */
    public void onClick(View view) {
        activity.shortenStepDelay();
    }
}
