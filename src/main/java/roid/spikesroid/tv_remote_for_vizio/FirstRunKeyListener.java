/*
 * Runs the same first-run completion steps as FirstRunClickListener, but when BACK is released on
 * the features dialog. It saves firstTimeInstallDetection "1" and the version code, vibrates
 * unless vibrationSetting is "2", and may open the find-TV dialog for type 1 when tvSetupState is
 * 0. It then raises the layout_tool_tip counter, schedules the tip while the count is below 2, and
 * dismisses the dialog.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

class FirstRunKeyListener implements DialogInterface.OnKeyListener {
    final MainActivity activity;
    /**
     * Only type 1 lets the find-TV dialog follow; any other value skips it.
     */
    private final int type;

    FirstRunKeyListener(MainActivity mainActivity, int type) {
        activity = mainActivity;
        this.type = type;
    }

    @Override
    public boolean onKey(DialogInterface featureDialog, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP keeps one BACK press from running this twice, once for down and
        // once for up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Remains 0 if getPackageInfo throws NameNotFoundException, which is caught and
            // ignored.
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
            // Example: a stored "0" becomes "1" and the tip is scheduled; once it reaches "2", the
            // counter and tip are left alone.
            activity.tipCount = Integer.parseInt(activity.preferences.getString("layout_tool_tip", "0"));
            if (activity.tipCount < 2) {
                activity.tipCount++;
                activity.prefsEditor.putString("layout_tool_tip", String.valueOf(activity.tipCount));
                activity.prefsEditor.commit();
                new TipDialogTimer(activity, 700, 700).start();
            }
            activity.featuresDialog.dismiss();
        }
        // Returning true for every key blocks the dialog's default BACK dismissal, so BACK closes
        // it only through dismiss() above.
        return true;
    }
}
