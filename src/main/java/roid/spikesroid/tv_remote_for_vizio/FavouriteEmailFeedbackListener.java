/*
 * Starts a feedback email when its text view is tapped. It clears the view's background, then
 * builds a plain-text send intent with a fixed recipient, the app name as subject and device
 * details from MainActivity.buildDeviceInfo as body. The FavouriteChannels activity launches that
 * intent through a chooser.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class FavouriteEmailFeedbackListener implements android.view.View.OnClickListener {

	final FavouriteChannels channels;
	private final MainActivity activity;

	private final TextView textView;

	FavouriteEmailFeedbackListener(FavouriteChannels channels2, TextView tv1, MainActivity act) {
		this.channels = channels2;
		textView = tv1;
		activity = act;

	}

	@Override
	public void onClick(View v)
	{

		// The background is cleared before the mail app opens, so the label is transparent when
		// the user comes back.
		textView.setBackgroundResource(android.R.color.transparent);

		// The subject is the app name and the body comes from buildDeviceInfo, while the chooser
		// lets the user pick any mail client.
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		// The text/plain type limits the chooser to apps that accept plain-text sends.
		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {
				"feedback@mail.example"});

		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, channels.getResources()
				.getString(R.string.app_name));

		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, activity.buildDeviceInfo(
				channels));

		channels.startActivity(Intent.createChooser(emailIntent, "Choose an Email client"));
	}
}
