/*
 * On click, has the settings screen animate its feature rows, then vibrates for 80 ms unless the
 * vibration setting is "2".
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class SettingsVibrateClickListener implements View.OnClickListener {

	final FancySettings settings;

	SettingsVibrateClickListener(FancySettings fs) {
		this.settings = fs;
	}

	@Override
	public void onClick(View view) {

		settings.animateFeatureRows();

		if (!AppSettings.vibrationSetting.equals("2")) {

			this.settings.vibrator.vibrate(80);
		}

	}
}
