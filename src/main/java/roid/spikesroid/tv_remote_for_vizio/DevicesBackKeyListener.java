/*
 * Ends the device search when the back key is released on the devices dialog: it sets the shared
 * dialogState to 1, closes the shared datagram socket and dismisses the dialog.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DevicesBackKeyListener implements DialogInterface.OnKeyListener {

    final MainActivity activity;

    DevicesBackKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP makes one back press do the teardown once, not again for its
        // key-down event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            MainActivity.dialogState = 1;
            MainActivity.datagramSocket.close();
            MainActivity.devicesDialog.dismiss();
        }
        // Returning true for every key means the dialog consumes all keys, including those it
        // ignores.
        return true;
    }
}
