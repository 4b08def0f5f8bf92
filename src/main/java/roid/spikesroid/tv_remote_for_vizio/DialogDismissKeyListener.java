/*
 * Closes the activity's macro dialog when the back key is released, pausing and then resuming the
 * ad banner first if one exists.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogDismissKeyListener implements DialogInterface.OnKeyListener {

    final MainActivity activity;

    DialogDismissKeyListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts on back-key release only; adBanner may be null.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.activity.adBanner != null) {
                // Pause is followed at once by resume, so the banner ends up running again.
                this.activity.adBanner.pause();
                this.activity.adBanner.resume();
            }
            this.activity.macroDialog.dismiss();
        }
        // Returns true for every key, so the dialog treats each key event as already handled.
        return true;
    }
}
