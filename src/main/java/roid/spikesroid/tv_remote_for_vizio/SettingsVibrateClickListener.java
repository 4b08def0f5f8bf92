package roid.spikesroid.tv_remote_for_vizio;

import android.os.Vibrator;
import android.view.View;

class SettingsVibrateClickListener implements View.OnClickListener {

	final FancySettings settings;

	SettingsVibrateClickListener(FancySettings fs) {
		this.settings = fs;
	}

	@Override
	public void onClick(View view1) {

		view1.getId();
		settings.animateFeatureRows();

		// Any vibration setting except "2" gives an 80 ms buzz after the rows animate.
		if (!AppSettings.vibrationSetting.equals("2")) {

			Vibrator vibrator1 = this.settings.vibrator;
			long time = 80;
			vibrator1.vibrate(time);
		}

	}
}
