/*
 * Closes the first-run features dialog on a click, after recording in default shared preferences
 * that the first run is done and which version code was installed. It vibrates unless
 * vibrationSetting is "2", and it opens the find-TV dialog when type is 1 and tvSetupState is 0.
 * On the first two passes, counted in layout_tool_tip, it schedules the layout tip through
 * TipDialogTimer.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;

class FirstRunClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final int type;

    FirstRunClickListener(MainActivity mainActivity, int type) {
        activity = mainActivity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // Stays 0 if the package lookup throws, so versionDetection is then saved as "0".
        int versionCode = 0;
        SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        prefsEditor.putString("firstTimeInstallDetection", "1");
        prefsEditor.commit();
        try {
            versionCode = activity.getPackageManager().getPackageInfo(MainActivity.appContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        prefsEditor.putString("versionDetection", String.valueOf(versionCode));
        prefsEditor.commit();
        if (!AppSettings.vibrationSetting.equals("2")) {
            activity.vibrator.vibrate(80);
        }
        if (type == 1 && AppSettings.tvSetupState == 0) {
            activity.showFindTvDialog(1, 1);
        }
        // Example: a stored "1" becomes 2, is saved, and the tip is scheduled; a stored "2" or
        // more skips it, so this path schedules the tip at most twice.
        activity.tipCount = Integer.parseInt(activity.preferences.getString("layout_tool_tip", "0"));
        if (activity.tipCount < 2) {
            activity.tipCount++;
            activity.prefsEditor.putString("layout_tool_tip", String.valueOf(activity.tipCount));
            activity.prefsEditor.commit();
            new TipDialogTimer(activity, 700, 700).start();
        }
        activity.featuresDialog.dismiss();
    }
}
