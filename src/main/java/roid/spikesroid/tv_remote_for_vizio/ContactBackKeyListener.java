/*
 * Key listener for MainActivity's contact dialog that turns a back press into the animated close,
 * passing contactLayout and the argument 1 to MainActivity.closeDialogAnimated.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

class ContactBackKeyListener implements DialogInterface.OnKeyListener {

    /**
     * Context passed through to closeDialogAnimated; it can be a different object from the
     * activity.
     */
    private final Context context;
    /**
     * Owner of the contactLayout being closed and of the closeDialogAnimated method.
     */
    final MainActivity activity;

    ContactBackKeyListener(MainActivity mainActivity, Context context) {
        this.activity = mainActivity;
        this.context = context;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // ACTION_DOWN only, so this runs once per press, not again on release.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                activity.closeDialogAnimated(MainActivity.contactDialog, context, activity.contactLayout, null, 1);
            }
        }
        // Returning true consumes every key, so the dialog's own back handling never runs.
        return true;
    }
}
