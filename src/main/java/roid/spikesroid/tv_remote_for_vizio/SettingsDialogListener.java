/*
 * Handles a click in a settings dialog; the mode fixed at construction decides whether
 * FancySettings opens before the dialog closes.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class SettingsDialogListener implements View.OnClickListener {

    final MainActivity activity;
    private final int mode;
    private final Dialog dialog;

    SettingsDialogListener(MainActivity activity, int mode, Dialog dialog) {
        this.activity = activity;
        this.mode = mode;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {

        // Only mode 1 opens FancySettings, but every mode dismisses the dialog. layoutSelection "1"
        // or "2" sends key "0", "3" to "5" sends "1", and any other value adds no extra.
        if (mode == 1) {
            // The intent is built on the static MainActivity.appContext rather than on the
            // activity field.
            Intent intent = new Intent(MainActivity.appContext, FancySettings.class);
            if (RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")) {
                intent.putExtra("key", "0");
            } else if (RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4") || RemoteConfig.layoutSelection.equals("5")) {
                intent.putExtra("key", "1");
            }

            MainActivity.appContext.startActivity(intent);
        }
        dialog.dismiss();
    }

}
