/*
 * Dismisses the first-run feature dialog on the favourite-channels screen. Before that, it records
 * in the default shared preferences that the dialog was seen and which app version code was
 * running. It then vibrates briefly, subject to the vibration setting.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;

class FirstRunListener implements View.OnClickListener {
    final FavouriteChannels channels;
    private final int mode;

    FirstRunListener(FavouriteChannels channels, int mode){
        this.channels = channels;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(channels);
        SharedPreferences.Editor editor = prefs.edit();
        String firstTimeInstallDetection="1";
        // Stores "1". applyLocale treats only "0" as a first run, so later starts skip the
        // first-run path.
        editor.putString("firstTimeInstallDetection", firstTimeInstallDetection);
        editor.commit();

        // Get the current version code
        int currentVersion = 0;
        try {
            // If the package lookup fails, the version stays 0 and "0" is stored.
            PackageInfo packageInfo = channels.getPackageManager().getPackageInfo(channels.appContext.getPackageName(), 0);
            currentVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        editor.putString("versionDetection", String.valueOf(currentVersion)); // Version
        editor.commit();

        channels.featureDialog.dismiss();
        // The 80 ms vibration is skipped when AppSettings.vibrationSetting is "2".
        if(!AppSettings.vibrationSetting.equals("2")) channels.vibrator.vibrate(80);

    }
}
