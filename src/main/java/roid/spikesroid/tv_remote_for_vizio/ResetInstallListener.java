/*
 * On click, stores a first-install marker and the app's current version code in the default shared
 * preferences. It then closes the settings feature dialog and vibrates unless vibration is
 * switched off.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;

class ResetInstallListener implements View.OnClickListener {
	final FancySettings settings;
	private final int code;

	ResetInstallListener(FancySettings fs, int code) {
		this.settings = fs;
		this.code = code;
	}

	@Override
	public void onClick(View view) {

		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
				this.settings).edit();
		editor.putString("firstTimeInstallDetection", "1");
		// The first commit saves the marker before the version lookup, so it is stored even if
		// that lookup fails.
		editor.commit();

		int vCode;

		try {
			vCode = this.settings
					.getPackageManager()
					.getPackageInfo(this.settings.appContext.getPackageName(),
							0).versionCode;
		} catch (PackageManager.NameNotFoundException err) {
			// If the package can't be found, the version is stored as "0".
			vCode = 0;
		}

		editor.putString("versionDetection", String.valueOf(vCode));
		editor.commit();

		this.settings.featureDialog.dismiss();

		// A vibration setting of "2" skips the buzz. Any other value gives an 80 ms vibration.
		if (!AppSettings.vibrationSetting.equals("2")) {
			this.settings.vibrator.vibrate(80);
		}
	}
}
