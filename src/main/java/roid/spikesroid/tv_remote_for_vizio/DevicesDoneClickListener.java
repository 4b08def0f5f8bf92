/*
 * Handles the devices dialog's done button with the same teardown as the back key: it sets
 * dialogState, closes the shared socket and dismisses the dialog.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class DevicesDoneClickListener implements View.OnClickListener {

    /**
     * Kept but not read; all state used is static on MainActivity.
     */
    final MainActivity activity;

    DevicesDoneClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets dialogState to 1 and closes the static datagramSocket before dismissing devicesDialog.
     */
    public void onClick(View arg0) {
        MainActivity.dialogState = 1;
        MainActivity.datagramSocket.close();
        MainActivity.devicesDialog.dismiss();
    }
}
