/*
 * Click handler for VoiceCmd's first-run feature dialog. It writes the first-run flag and the
 * installed version code to default shared preferences, then dismisses voiceCmd.featureDialog and
 * vibrates unless vibration is turned off. featureDialog must already exist on VoiceCmd when the
 * click arrives.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;

class VoiceFirstRunClickListener implements View.OnClickListener{
    final VoiceCmd voiceCmd;

        VoiceFirstRunClickListener(VoiceCmd voiceCmd, int mode) {
            this.voiceCmd = voiceCmd;
            this.mode = mode;
        }
        private final int mode;
        @Override
        public void onClick(View v) {
            // These are the default preferences of VoiceCmd, so other screens that read
            // firstTimeInstallDetection or versionDetection there see these values.
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(voiceCmd);
            SharedPreferences.Editor editor = sp.edit();
            // Marks the first-run flag as "1" and commits it before the version lookup.
            editor.putString("firstTimeInstallDetection","1");
            editor.commit();
            // If the package lookup fails, versionCode stays 0 and "0" is stored.
            int versionCode = 0;
            try {
                // Flag 0 asks for no extra package data, because only versionCode is read from the
                // result.
                PackageInfo pInfo = voiceCmd.getPackageManager().getPackageInfo(voiceCmd.context.getPackageName(), 0);
                versionCode = pInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }
            // The version is stored as a string under its own key.
            editor.putString("versionDetection", String.valueOf(versionCode));
            editor.commit();

            // The dialog is dismissed only after both preference commits.
            voiceCmd.featureDialog.dismiss();
            // Reads the same shared vibration setting as the other VoiceCmd click handlers.
            if(!AppSettings.vibrationSetting.equals("2")) {voiceCmd.vibrator.vibrate(80);}
        }
}
