/*
 * Click handler that resets the bound TextView's highlight, closes the contact dialog and then
 * calls MainActivity.showFeaturesDialog with the argument 2.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

class ContactTourClickListener implements View.OnClickListener{

    final MainActivity activity;

    ContactTourClickListener(MainActivity activity, TextView nameView, Context context) {
        this.activity = activity;

        this.backgroundView = nameView;
        this.context = context;
    }

    /**
     * The TextView whose press tint is removed on click.
     */
    private final TextView backgroundView;
    /**
     * Passed on to closeDialogAnimated.
     */
    private final Context context;

    @Override
    public void onClick(View view) {
        // Behaves exactly like DialogOpenClickListener: it clears the highlight, calls
        // closeDialogAnimated on contactDialog with helpLayout, then calls showFeaturesDialog(2).
        backgroundView.setBackgroundResource(android.R.color.transparent);

        activity.closeDialogAnimated(MainActivity.contactDialog, context, activity.helpLayout, null,1);
        activity.showFeaturesDialog(2);
    }
}
