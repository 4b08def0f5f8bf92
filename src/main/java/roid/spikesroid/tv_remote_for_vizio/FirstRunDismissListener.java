/*
 * Handles the click that closes the remote's feature dialog. It records in the default shared
 * preferences that the first run has been seen, stores the installed version code, dismisses
 * remote.featureDialog and gives haptic feedback.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;

class FirstRunDismissListener implements View.OnClickListener {
		
	final CustomRemote remote;
	
	private final int mode;

	
	FirstRunDismissListener(CustomRemote remote,int mode) {
		
		this.remote = remote;
		
		this.mode = mode;
		
	}
	
	
	@Override
	public void onClick(View v) {
		
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(remote);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("firstTimeInstallDetection", "1");
		editor.commit();
		
		int versionCodeFound = 0;
		
		try {
			// If the package lookup fails, the exception is swallowed, versionCodeFound stays 0
			// and versionDetection is stored as "0".
			versionCodeFound = remote.getPackageManager().getPackageInfo(remote.context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		editor.putString("versionDetection", String.valueOf(versionCodeFound));
		editor.commit();
		
		remote.featureDialog.dismiss();
		
		// Vibrates for 80 ms unless AppSettings.vibrationSetting is "2".
		if(!AppSettings.vibrationSetting.equals("2"))
			remote.vibrator.vibrate(80);

	}
}
