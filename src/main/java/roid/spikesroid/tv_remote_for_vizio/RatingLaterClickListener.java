/*
 * Handler for the rating dialog's postpone button; it keeps the activity but uses only the dialog
 * and records no choice.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.view.View;

/**
 * Closes only the dialog passed in, whichever view was clicked.
 */
class RatingLaterClickListener implements View.OnClickListener {

    private final Dialog dialog;
    final MainActivity activity;

    RatingLaterClickListener(MainActivity mainActivity, Dialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
