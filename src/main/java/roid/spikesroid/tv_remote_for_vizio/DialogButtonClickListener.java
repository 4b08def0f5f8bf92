/*
 * Starts a task chosen by action, then dismisses the dialog it was built with.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.view.View;

class DialogButtonClickListener implements View.OnClickListener {
    private final int value;
    private final Dialog dialog;
    private final int action;

    final MainActivity activity;

    DialogButtonClickListener(MainActivity activity, int action, int value, Dialog dialog) {
        this.activity = activity;
        this.action = action;
        this.value = value;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Action 0 starts task 0 and ignores value, action 1 passes value on, and any other action
        // only dismisses.
        if (this.action == 0) {
            activity.startTask(0, 0);
        } else if (this.action == 1) {
            activity.startTask(1, this.value);
        }
        this.dialog.dismiss();
    }
}
