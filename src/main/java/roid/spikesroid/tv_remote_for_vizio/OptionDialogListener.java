/*
 * Handles a click in a dialog: mode 0 marks the first discovered device as selected, any other
 * mode resets the first find-TV hint to the activity's label, and every click then opens
 * FancySettings with a layout-dependent key and dismisses the dialog.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OptionDialogListener implements View.OnClickListener {

    final MainActivity activity;
    private final int mode;
    private final Dialog dialog;

    OptionDialogListener(MainActivity activity, int mode, Dialog dialog) {
        this.activity = activity;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (mode == 0) {
            // With an empty discoveredDevices list nothing is marked, but FancySettings still
            // opens below.
            if (activity.discoveredDevices.size() != 0) {

                String item = activity.discoveredDevices.get(0);
                String tvName = item.substring(item.indexOf("(") + 1, item.indexOf(")"));
                activity.deviceSelected = 1;

            }
        } else {
            activity.findTvHints[0] = activity.findTvLabel;
        }

        Intent intent = new Intent(MainActivity.appContext, FancySettings.class);
        // Layouts "1" and "2" map to key "0" and layouts "3" to "5" map to "1"; any other layout
        // starts FancySettings with no extra.
        if (RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")) {
            intent.putExtra("key", "0");
        } else if (RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4") || RemoteConfig.layoutSelection.equals("5")) {
            intent.putExtra("key", "1");
        }

        MainActivity.appContext.startActivity(intent);
        // The dialog closes only after the settings activity has been started.
        dialog.dismiss();
    }

}
