/*
 * Handler for the second incoming-call check box; afterwards the "checkbox2" preference and
 * AppSettings.callRingingLate always equal its checked state.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.SharedPreferences;
import android.view.View;

/**
 * Copies checkbox 2's state into the "checkbox2" preference and AppSettings, committing right
 * away.
 */
class SettingsPauseOnRingListener implements View.OnClickListener {

	final FancySettings settings;
	private final SharedPreferences.Editor editor;

	SettingsPauseOnRingListener(FancySettings fs, SharedPreferences.Editor ed) {

		this.settings = fs;
		this.editor = ed;
	}

	@Override
	public void onClick(View v) {

		String key = "checkbox2";

		// The checkbox has already toggled when onClick runs, so this reads the new state.
		if (settings.incomingCheckBox2.isChecked()) {

			editor.putBoolean(key, true);
			// The static flag takes effect at once, while the preference keeps the choice across
			// restarts.
			AppSettings.callRingingLate = true;
			editor.commit();

		} else {

			editor.putBoolean(key, false);
			AppSettings.callRingingLate = false;
			editor.commit();
		}
	}
}
