/*
 * Opens the third help page. It slides layout1 out to the left and brings layout3 in, after
 * recording that page in clickState.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class HelpIrClickListener implements View.OnClickListener{

    final MainActivity activity;

    HelpIrClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // clickState 2 marks layout3 as shown, so HelpBackKeyListener later slides back from layout3.
        activity.clickState = 2;
        activity.animateToLeft(MainActivity.appContext, activity.layout1, activity.layout3);
    }

}
