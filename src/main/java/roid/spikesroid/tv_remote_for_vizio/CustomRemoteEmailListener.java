/*
 * Handles a tap on a text row of the custom remote screen by opening a chooser of email apps. The
 * plain-text message is prefilled with the app name as subject and, as body, the device info built
 * by the main activity for that screen.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class CustomRemoteEmailListener implements View.OnClickListener {

	private final CustomRemote remote;
	private final TextView view;
	private final MainActivity activity;

	CustomRemoteEmailListener(CustomRemote remote, TextView view, MainActivity activity) {

		this.remote = remote;
		this.view = view;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		String[] recipients = new String[1];
		recipients[0] = "support@remote.example";
		// Drops the colour set while the row was pressed, so it looks normal when the user comes
		// back.
		view.setBackgroundResource(android.R.color.transparent);
		Intent intent = new Intent("android.intent.action.SEND");

		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_EMAIL, recipients);

		intent.putExtra(Intent.EXTRA_SUBJECT,
				remote.getResources().getString(R.string.app_name));

		intent.putExtra(Intent.EXTRA_TEXT,
				activity.buildDeviceInfo(remote));

		// Wrapping the intent in a chooser asks the user to pick an email app on every tap.
		remote.startActivity(Intent.createChooser(intent,
				"Choose an Email client"));

	}

}
