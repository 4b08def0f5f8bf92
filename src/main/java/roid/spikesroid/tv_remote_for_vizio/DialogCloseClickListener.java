package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
    final MainActivity activity;

    DialogCloseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Mode is set to 3 before dismissing, the same as the back-key path.
        activity.menuController.setMode(3);

        // Dismiss the dialog
        activity.featureBarsDialog.dismiss();

    }
}
