/*
 * Handles keys on the exit dialog: releasing BACK calls the activity's showSupportSuccess.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ExitKeyListener implements DialogInterface.OnKeyListener {
    final MainActivity activity;

    ExitKeyListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public boolean onKey(DialogInterface exitDialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            activity.showSupportSuccess();
        }
        // True for every key, so the dialog's default key handling, BACK dismissal included, never
        // runs.
        return true;
    }
}
