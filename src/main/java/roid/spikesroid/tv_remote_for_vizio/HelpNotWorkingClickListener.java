/*
 * Two-step button in the help dialog. The first tap reveals animPanel, and a second tap while
 * clickState is still 2 closes the help dialog and opens the not-working dialog.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.view.View;

class HelpNotWorkingClickListener implements View.OnClickListener{

    final MainActivity activity;

    HelpNotWorkingClickListener(MainActivity activity, Context context) {
        this.activity = activity;

        this.context = context;
    }

    private final Context context;

    @Override
    public void onClick(View view) {
        // State 0 moves to state 2 and animates the panel in. State 2 calls closeDialogAnimated and
        // shows the not-working dialog. State 1 does nothing.
        if (activity.clickState == 0) {
            // Setting 2 here also means a back press now takes HelpBackKeyListener's layout3
            // branch.
            activity.clickState = 2;
            activity.animateIn(MainActivity.appContext, activity.animPanel);
        } else if (activity.clickState == 2){
            activity.closeDialogAnimated(MainActivity.helpDialog, context, activity.contactLayout2, null,1);

            activity.showNotWorkingDialog(MainActivity.appContext);
        }
    }
}
