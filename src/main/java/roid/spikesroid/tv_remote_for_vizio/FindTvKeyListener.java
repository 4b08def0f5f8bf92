/*
 * Handles keys on the find-TV dialog. On Back key down it updates MainActivity by mode, opens
 * FancySettings and closes the dialog.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

class FindTvKeyListener implements DialogInterface.OnKeyListener {

    final MainActivity activity;
    private final Dialog dialog;
    private final int mode;

    FindTvKeyListener(MainActivity activity, int mode, Dialog dialog) {
        this.activity = activity;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
        // Only a Back key-down event acts. Back key-up and every other key do nothing here, yet
        // true is returned for all of them, so the dialog treats each key as consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // When mode is nonzero the hint is reset to findTvLabel. With mode 0,
                // deviceSelected becomes 1 only if at least one device was discovered.
                if (mode != 0) {
                    activity.findTvHints[0] = activity.findTvLabel;
                } else if (mode == 0) {
                    if (activity.discoveredDevices.size() != 0) {
                        String label = activity.discoveredDevices.get(0);
                        label.substring(label.indexOf("(") + 1, label.indexOf(")"));
                        activity.deviceSelected = 1;
                    }
                }
                final Intent intent = new Intent(MainActivity.appContext, FancySettings.class);
                // Layouts "1" and "2" send key "0" and layouts "3" to "5" send "1". Any other
                // layoutSelection starts FancySettings with no extra.
                if (RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")) {
                    intent.putExtra("key", "0");
                } else if (RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4") || RemoteConfig.layoutSelection.equals("5")) {
                    intent.putExtra("key", "1");
                }
                MainActivity.appContext.startActivity(intent);
                dialog.dismiss();
            }
        }
        return true;
    }
}
