/*
 * Handles the clickable rows of the settings screen, dispatching on the clicked view's id. Most
 * rows flip a stored preference, swap its tick image and copy the new value into a static field of
 * AppSettings. Other rows open dialogs, save a TV address or close the screen. After the switch,
 * whether an id matched or not, a short vibration follows unless vibration is off.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

class SettingsOnClickListener implements View.OnClickListener {

	final FancySettings settings;

	SettingsOnClickListener(FancySettings fs) {
		this.settings = fs;
	}

	@Override
	public void onClick(View view) {

		SharedPreferences sP = PreferenceManager
				.getDefaultSharedPreferences(this.settings.activityContext);
		SharedPreferences.Editor editor = sP.edit();

		String sideButtonFlag = "side_buttons_flag";

		switch (view.getId()) {

			// Finishing does not return early, so the vibration at the end still runs.
			case R.id.settingsBackBtn:
				this.settings.finish();
				break;
			case R.id.featureDisplay:
				this.settings.featureButton
						.setImageResource(R.drawable.info1_black);
				this.settings.showFeatureDialog(2);
				break;


			case R.id.settings2Btn:
				this.settings.vibrationButton
						.setBackgroundResource(android.R.color.transparent);

				// Toggles store "1" for on and "2" for off. A stored 1 becomes 2 with tick_off,
				// and a stored 2 becomes 1 with tick_on. Any other number leaves the static field
				// as it was, and that value is written back.
				if (Integer.valueOf(sP.getString("vibrator_on_off",
						"NULL")) == 1) {
					this.settings.vibrationToggle
							.setBackgroundResource(R.drawable.tick_off);
					AppSettings.vibrationSetting = "2";

				} else if (Integer.valueOf(sP.getString(
						"vibrator_on_off", "NULL")) == 2) {
					this.settings.vibrationToggle
							.setBackgroundResource(R.drawable.tick_on);
					AppSettings.vibrationSetting = "1";
				}

				// The static field is written after either branch, so preferences and AppSettings
				// end up holding the same value.
				editor.putString("vibrator_on_off", AppSettings.vibrationSetting);
				editor.commit();

				break;


			case R.id.settings3Btn:
				this.settings.notificationButton
						.setBackgroundResource(android.R.color.transparent);

				if (Integer.valueOf(sP.getString("notiShort_on_off",
						"NULL")) == 1) {
					this.settings.notificationToggle
							.setBackgroundResource(R.drawable.tick_off);
					AppSettings.notificationShortcut = "2";
				} else if (Integer.valueOf(sP.getString("notiShort_on_off", "NULL")) == 2) {
					this.settings.notificationToggle
							.setBackgroundResource(R.drawable.tick_on);
					AppSettings.notificationShortcut = "1";
				}

				editor.putString("notiShort_on_off", AppSettings.notificationShortcut);
				editor.commit();

				// The notification follows the new value. "1" posts it with id 0, and anything
				// else cancels id 0, the id used to post it.
				if (AppSettings.notificationShortcut.equals("1")) {
					this.settings.showNotification(R.drawable.noti,
							FancySettings.appName,
							(FancySettings.notificationTitle + "..."), 0, 0);
				} else if (!AppSettings.notificationShortcut.equals("1")) {
					this.settings.notificationManager.cancel(0);
				}
				break;


			case R.id.settings11Btn:
				this.settings.fullScreenButton
						.setBackgroundResource(android.R.color.transparent);

				// The paid-feature check runs before the toggle is read, as it also does for the
				// incoming call, language and side volume rows.
				this.settings.checkPaidFeatureExpiry();

				if (Integer.valueOf(sP.getString("full_screen_on_off", "NULL")) == 1) {
					this.settings.fullScreenToggle
							.setBackgroundResource(R.drawable.tick_off);
					AppSettings.fullScreenSetting = "2";

				} else if (Integer.valueOf(sP.getString("full_screen_on_off", "NULL")) == 2) {
					this.settings.fullScreenToggle
							.setBackgroundResource(R.drawable.tick_on);
					AppSettings.fullScreenSetting = "1";
				}

				editor.putString("full_screen_on_off", AppSettings.fullScreenSetting);
				editor.commit();

				// The mode is applied at once through a static call, not only stored.
				if (AppSettings.fullScreenSetting.equals("1")) {
					FancySettings.setFullScreen(true);
				} else {
					FancySettings.setFullScreen(false);
				}
				break;

			case R.id.settings6Btn:
				this.settings.incomingCallButton
						.setBackgroundResource(android.R.color.transparent);

				this.settings.checkPaidFeatureExpiry();
				this.settings.showIncomingCallDialog();
				break;

			case R.id.settings66Btn:
				this.settings.sideButtonsButton
						.setBackgroundResource(android.R.color.transparent);

				TextView sideBtnText = (TextView) this.settings
						.findViewById(R.id.settings66);

				// This flag uses 0 and 1 and reads as "1" when unset. A 1 switches to 0 and
				// Play/Pause, and a 0 switches to 1 and Vol+/Vol-. Each switch is confirmed by a
				// dialog and renames the row.
				if (Integer.valueOf(sP.getString(sideButtonFlag, "1")) == 1) {

					AppSettings.sideButtonsFlag = 0;
					editor.putString(sideButtonFlag, "0");

					this.settings.showSingleButtonDialog(
							this.settings.appContext,
							this.settings.getResources()
									.getString(R.string.str41),
							this.settings.getResources()
									.getString(R.string.str40)
									+ "  Play/Pause", 0);

					sideBtnText.setText("Side Buttons (Play/Pause)");

				} else if (Integer.valueOf(sP.getString(sideButtonFlag, "1")) == 0) {

					AppSettings.sideButtonsFlag = 1;
					editor.putString(sideButtonFlag, "1");

					this.settings.showSingleButtonDialog(
							this.settings.appContext,
							this.settings.getResources()
									.getString(R.string.str41),
							this.settings.getResources()
									.getString(R.string.str40)
									+ "  Vol+/Vol-", 0);

					sideBtnText.setText("Side Buttons (Vol+/Vol-)");

				}

				// One commit covers both branches. If the stored value was neither, nothing new
				// was put, so nothing changes.
				editor.commit();

				break;

			case R.id.settings7Btn:
				this.settings.languageButton
						.setBackgroundResource(android.R.color.transparent);

				this.settings.checkPaidFeatureExpiry();
				this.settings.showLanguageDialog();

				break;

			case R.id.settings8Btn:
				this.settings.sideVolumeButton
						.setBackgroundResource(android.R.color.transparent);

				this.settings.checkPaidFeatureExpiry();

				if (Integer.valueOf(sP.getString("sideKeyVolCntrl_on_off", "NULL")) == 1) {
					this.settings.sideVolumeToggle
							.setBackgroundResource(R.drawable.tick_off);
					AppSettings.sideKeyVolumeSetting = "2";

				} else if (Integer.valueOf(sP.getString("sideKeyVolCntrl_on_off", "NULL")) == 2) {
					this.settings.sideVolumeToggle
							.setBackgroundResource(R.drawable.tick_on);
					AppSettings.sideKeyVolumeSetting = "1";
				}

				editor.putString("sideKeyVolCntrl_on_off", AppSettings.sideKeyVolumeSetting);
				editor.commit();

				break;
			case R.id.tvAddressSave:
				// The address typed, unless empty, is the TV the keys go to, first of the saved TVs.
				String address = this.settings.tvAddressText.getText().toString().trim();
				// Only text that is still non-empty after trimming is saved, so an entry of spaces
				// is ignored.
				if (address.length() > 0) {
					MainActivity.saveTvAddress(this.settings, address);
				}
				break;
			case R.id.settings3extBtn:
				this.settings.shakingButton
						.setBackgroundResource(android.R.color.transparent);
				// Shaking follows the same 1/2 toggle rule as vibration.
				if (Integer
						.valueOf(sP.getString("shaking_on_off", "NULL")) == 1) {
					this.settings.shakingToggle
							.setBackgroundResource(R.drawable.tick_off);
					AppSettings.shakingSetting = "2";

				} else if (Integer.valueOf(sP.getString(
						"shaking_on_off", "NULL")) == 2) {
					this.settings.shakingToggle
							.setBackgroundResource(R.drawable.tick_on);
					AppSettings.shakingSetting = "1";
				}

				editor.putString("shaking_on_off", AppSettings.shakingSetting);
				editor.commit();

				break;

		}

		// The value is read after the switch. A click that turns vibration off therefore stays
		// silent, while one that turns it on buzzes for 80 ms.
		if (!AppSettings.vibrationSetting.equals("2")) {
			this.settings.vibrator.vibrate(80);
		}

	}

}
