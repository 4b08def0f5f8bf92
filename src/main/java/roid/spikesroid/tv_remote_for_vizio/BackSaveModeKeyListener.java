/*
 * When the back key is released while the dialog is showing, writes AppSettings.connectionMode as
 * text under "my_mode", sets MainActivity.dialogState to 1 and dismisses devicesDialog.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

class BackSaveModeKeyListener implements DialogInterface.OnKeyListener {
    private final Context context;

    BackSaveModeKeyListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Checking ACTION_UP makes the save run once per press, not on both the down and the up
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(this.context);
            SharedPreferences.Editor editor = share.edit();
            editor.putString("my_mode", Integer.toString(AppSettings.connectionMode));
            editor.commit();
            MainActivity.dialogState = 1;
            MainActivity.devicesDialog.dismiss();
        }
        // Returning true for every key consumes all events, so the dialog's own back handling
        // never runs.
        return true;
    }
}
