/*
 * Handles a tap on a text row of the About screen: it clears the row's highlight, then opens a
 * chooser of email apps with a plain-text message ready to send. The subject joins the app name
 * with the store name, and the body is the main activity's device info.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class AboutEmailListener implements View.OnClickListener {

	final About about;
	private final TextView view;

	AboutEmailListener(About about, TextView view) {

		this.about = about;
		this.view = view;
	}

	@Override
	public void onClick(View v) {

		String[] recipients = new String[1];
		recipients[0] = "support@remote.example";
		view.setBackgroundResource(android.R.color.transparent);
		Intent intent = new Intent(Intent.ACTION_SEND);

		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_EMAIL, recipients);

		// The store name is upper-cased and framed, so a storeName of "abc" makes the subject end
		// in "  (ABC STORE)".
		intent.putExtra(Intent.EXTRA_SUBJECT,
				about.getResources().getString(R.string.app_name) + "  ("
						+ about.mainActivity.storeName.toUpperCase() + " STORE)");

		intent.putExtra(Intent.EXTRA_TEXT,
				about.mainActivity.buildDeviceInfo(about));

		about.startActivity(Intent.createChooser(intent,
				"Choose an Email client"));

	}

}
