/*
 * Handles a tap on a text row of the settings screen by opening a chooser of email apps. The
 * plain-text message is prefilled with the app name as subject and, as body, the device info the
 * main activity builds for the settings screen.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class SettingsEmailListener implements View.OnClickListener {

	final FancySettings settings;
	private final TextView view;
	private final MainActivity activity;

	SettingsEmailListener(FancySettings fs, TextView view, MainActivity act) {

		this.settings = fs;
		this.view = view;
		this.activity = act;
	}

	@Override
	public void onClick(View view1) {

		String[] recipients = {"support@remote.example"};
		// Clears the pressed colour left on the row, so it looks normal once the email app
		// returns.
		view.setBackgroundResource(android.R.color.transparent);
		Intent intent = new Intent("android.intent.action.SEND");

		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_EMAIL, recipients);

		intent.putExtra(Intent.EXTRA_SUBJECT,
				this.settings.getResources().getString(R.string.app_name));

		intent.putExtra(Intent.EXTRA_TEXT,
				this.activity.buildDeviceInfo(this.settings));

		this.settings.startActivity(Intent.createChooser(intent,
				"Choose an Email client"));

	}

}
