/*
 * Click handler for the contact dialog's close control; any view it is attached to closes
 * MainActivity.contactDialog.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.view.View;

/**
 * Closes the contact dialog with the same closeDialogAnimated arguments the back-key handler uses.
 */
class ContactCloseClickListener implements View.OnClickListener {

    /**
     * Handed to closeDialogAnimated along with the activity's contactLayout.
     */
    private final Context context;
    final MainActivity activity;

    ContactCloseClickListener(MainActivity mainActivity, Context context) {
        this.activity = mainActivity;
        this.context = context;
    }

    public void onClick(View v) {
        activity.closeDialogAnimated(MainActivity.contactDialog, context, activity.contactLayout, null, 1);
    }
}
