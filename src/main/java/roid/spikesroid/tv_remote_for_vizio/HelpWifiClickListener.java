/*
 * Opens the second help page. clickState is set first, then layout1 slides out to the left and
 * layout2 slides in, so a later back press knows where to return.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class HelpWifiClickListener implements View.OnClickListener{

    final MainActivity activity;

    HelpWifiClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // clickState 1 marks layout2 as shown, so HelpBackKeyListener later slides back from layout2.
        activity.clickState = 1;
        activity.animateToLeft(MainActivity.appContext, activity.layout1, activity.layout2);
    }

}
