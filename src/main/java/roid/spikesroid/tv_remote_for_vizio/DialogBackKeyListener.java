/*
 * Closes the left drawer and the feature dialog when the back key is released while that dialog
 * has focus.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;

class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    final MainActivity activity;

    DialogBackKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            activity.drawerLayout.closeDrawer(Gravity.LEFT);

            // Dismiss the dialog
            activity.featureBarsDialog.dismiss();
        }
        // Returns true for every key, so the dialog's own key handling never runs, not even for
        // back key down.
        return true;
    }
}
