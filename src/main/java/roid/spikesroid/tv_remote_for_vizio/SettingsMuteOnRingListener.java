/*
 * Click handler for the first incoming-call check box of FancySettings, saving through the editor
 * handed in by the caller.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.SharedPreferences;
import android.view.View;

/**
 * Copies checkbox 1's state into the "checkbox1" preference and AppSettings, committing right
 * away.
 */
class SettingsMuteOnRingListener implements View.OnClickListener {

	final FancySettings settings;
	private final SharedPreferences.Editor editor;

	SettingsMuteOnRingListener(FancySettings fs, SharedPreferences.Editor ed) {

		this.settings = fs;
		this.editor = ed;
	}

	@Override
	public void onClick(View v) {

		String key = "checkbox1";

		// The checkbox has already toggled when onClick runs, so this reads the new state.
		if (settings.incomingCheckBox1.isChecked()) {

			editor.putBoolean(key, true);
			AppSettings.callRingingEarly = true;
			// commit writes at once on the UI thread, and its success result is ignored.
			editor.commit();

		} else {

			editor.putBoolean(key, false);
			AppSettings.callRingingEarly = false;
			editor.commit();
		}
	}
}
