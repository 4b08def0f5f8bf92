/*
 * Item tap handler for a device list of MainActivity.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

class ShareDeviceItemClickListener implements AdapterView.OnItemClickListener {
    private final Context context;

    final MainActivity activity;

    ShareDeviceItemClickListener(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Passes the tapped position and view, plus the activity's current deviceList, to
     * selectShareDevice with a fixed last argument of 2.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // deviceList is read from the activity at tap time, not copied at construction, so a list
        // replaced later is the one used.
        this.activity.selectShareDevice(this.context, position, view, this.activity.deviceList, 2);
    }
}
