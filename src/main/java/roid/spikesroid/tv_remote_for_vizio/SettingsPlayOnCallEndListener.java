/*
 * Persists the fourth call check box of FancySettings, pairing the "checkbox4" preference with
 * AppSettings.callIdleLate.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.SharedPreferences;
import android.view.View;

/**
 * Copies checkbox 4's state into the "checkbox4" preference and AppSettings, committing right
 * away.
 */
class SettingsPlayOnCallEndListener implements View.OnClickListener {

	final FancySettings settings;
	private final SharedPreferences.Editor editor;

	SettingsPlayOnCallEndListener(FancySettings fs, SharedPreferences.Editor ed) {

		this.settings = fs;
		this.editor = ed;
	}

	@Override
	public void onClick(View v) {

		// The branches differ only in the boolean, so key and flag stay in step either way.
		String key = "checkbox4";

		// The checkbox has already toggled when onClick runs, so this reads the new state.
		if (settings.incomingCheckBox4.isChecked()) {

			editor.putBoolean(key, true);
			AppSettings.callIdleLate = true;
			editor.commit();

		} else {

			editor.putBoolean(key, false);
			AppSettings.callIdleLate = false;
			editor.commit();
		}
	}

}
