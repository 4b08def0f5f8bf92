/*
 * Closes the activity's shared dialog when the cancel view is clicked.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class CancelNameDialogClickListener implements View.OnClickListener {

    final MainActivity activity;

    CancelNameDialogClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(View view) {
        // This closes the activity-wide dialog field, not a dialog handed to this listener.
        this.activity.dialog.dismiss();
    }
}
