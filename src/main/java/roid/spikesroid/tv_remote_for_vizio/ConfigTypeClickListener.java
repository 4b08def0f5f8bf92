/*
 * Handles a click by reading the "ir_config_type" preference (stored as a string, default "0"),
 * putting it into AppSettings.irConfigType, and passing it with the dialog to the activity's
 * setIrConfigType. It then redraws the status image. A non-numeric stored value makes parseInt
 * throw NumberFormatException.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

//Config Type Click Listener
class ConfigTypeClickListener implements View.OnClickListener {

    //Member Vars
    final MainActivity activity;
    private final SharedPreferences sharedPref;
    private final Context context;
    private final Dialog dialog;

    //Constructor
    ConfigTypeClickListener(MainActivity activity, SharedPreferences sharedPref, Context context, Dialog dialog){
        this.activity = activity;
        this.sharedPref = sharedPref;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppSettings.irConfigType = Integer.parseInt(sharedPref.getString("ir_config_type", "0"));
        activity.setIrConfigType(context, AppSettings.irConfigType, dialog);
        activity.updateStatusImage(context);
    }
}
