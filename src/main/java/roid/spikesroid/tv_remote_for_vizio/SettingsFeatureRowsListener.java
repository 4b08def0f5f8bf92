/*
 * Ties a FancySettings view to its animateFeatureRows, reached through a reference to the settings
 * activity.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

/**
 * A click only replays the settings rows animation, with no vibration.
 */
class SettingsFeatureRowsListener implements View.OnClickListener {

	final FancySettings settings;

	SettingsFeatureRowsListener(FancySettings fs) {
		this.settings = fs;
	}

	@Override
	public void onClick(View view) {

		settings.animateFeatureRows();

	}

}
