/*
 * Close button of the help dialog. It closes helpDialog with the animation the back key uses from
 * the first layout, whatever clickState is, and it leaves clickState unchanged.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.view.View;

class HelpCloseClickListener implements View.OnClickListener{

    final MainActivity activity;

    HelpCloseClickListener(MainActivity activity, Context context) {
        this.activity = activity;

        this.context = context;
    }

    private final Context context;

    @Override
    public void onClick(View view) {
        // This makes the same closeDialogAnimated call as the back handlers use in clickState 0:
        // helpDialog, contactLayout2, null and 1.
        activity.closeDialogAnimated(MainActivity.helpDialog, context, activity.contactLayout2, null,1);
    }
}
