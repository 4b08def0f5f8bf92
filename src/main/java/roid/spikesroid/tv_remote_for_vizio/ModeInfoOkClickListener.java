/*
 * OK button of the mode dialog: it reloads the saved connection mode into the shared
 * AppSettings.connectionMode and then closes the dialog.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class ModeInfoOkClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final SharedPreferences prefs;
    private final Dialog dialog;

    ModeInfoOkClickListener(MainActivity activity, SharedPreferences prefs, Dialog dialog) {
        this.activity = activity;
        this.prefs = prefs;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The mode is stored as a string preference. A missing key yields 0, and a non-numeric
        // value throws NumberFormatException.
        AppSettings.connectionMode = Integer.parseInt(prefs.getString("my_mode", "0"));
        // Dismissal comes after the parse, so a NumberFormatException leaves the dialog open.
        dialog.dismiss();
    }
}
