package roid.spikesroid.tv_remote_for_vizio;

import android.view.Gravity;
import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
    final MainActivity activity;

    DialogCloseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The left drawer is closed before dismissing, the same as the back-key path.
        activity.drawerLayout.closeDrawer(Gravity.LEFT);

        // Dismiss the dialog
        activity.featureBarsDialog.dismiss();

    }
}
