package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

class SaveModeClickListener implements View.OnClickListener {
    private final Context context;

    SaveModeClickListener(Context context) {
        this.context = context;
    }

    /**
     * Saves AppSettings.connectionMode as text under "my_mode" with commit, which writes synchronously
     * before dialogState is set and the dialog is closed.
     */
    public void onClick(View arg0) {
        SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(this.context);
        SharedPreferences.Editor editor = share.edit();
        editor.putString("my_mode", Integer.toString(AppSettings.connectionMode));
        editor.commit();
        MainActivity.dialogState = 1;
        MainActivity.devicesDialog.dismiss();
    }
}
