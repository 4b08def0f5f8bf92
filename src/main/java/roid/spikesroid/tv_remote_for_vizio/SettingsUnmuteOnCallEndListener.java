/*
 * Handler for the third call check box, keeping the "checkbox3" preference and
 * AppSettings.callIdleEarly in step.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.SharedPreferences;
import android.view.View;

/**
 * Copies checkbox 3's state into the "checkbox3" preference and AppSettings, committing right
 * away.
 */
class SettingsUnmuteOnCallEndListener implements View.OnClickListener {

	final FancySettings settings;
	private final SharedPreferences.Editor editor;

	SettingsUnmuteOnCallEndListener(FancySettings fs, SharedPreferences.Editor ed) {

		this.settings = fs;
		this.editor = ed;
	}

	@Override
	public void onClick(View v) {

		// The editor comes from the caller and may hold other pending edits, which each commit
		// writes too.
		String key = "checkbox3";

		// The checkbox has already toggled when onClick runs, so this reads the new state.
		if (settings.incomingCheckBox3.isChecked()) {

			editor.putBoolean(key, true);
			AppSettings.callIdleEarly = true;
			editor.commit();

		} else {

			editor.putBoolean(key, false);
			AppSettings.callIdleEarly = false;
			editor.commit();
		}
	}
}
