package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.view.View;

class ConditionalDismissClickListener implements View.OnClickListener {
    private final int index;
    private final Context context;

    final MainActivity activity;

    ConditionalDismissClickListener(MainActivity activity, Context context, int index) {
        this.activity = activity;
        this.context = context;
        this.index = index;
    }

    /**
     * Does nothing unless searchIdle is 1. In that case the current devicesDialog is dismissed
     * before showDevicesDialog is called with the stored index.
     */
    public void onClick(View arg0) {
        if (MainActivity.searchIdle == 1) {
            MainActivity.devicesDialog.dismiss();
            this.activity.showDevicesDialog(this.context, this.index);
        }
    }
}
