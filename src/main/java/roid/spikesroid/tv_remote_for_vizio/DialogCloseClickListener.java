package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
    final MainActivity activity;

    DialogCloseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The drawer (gravity 3, left) is closed before dismissing, the same as the back-key path.
        activity.drawerLayout.closeDrawer(3);

        // Dismiss the dialog
        activity.featureBarsDialog.dismiss();

    }
}
