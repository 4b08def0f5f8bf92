/*
 * Click handler that builds a plain-text ACTION_SEND intent for the feedback inbox and launches it
 * from VoiceCmd through a chooser. The subject is the app_name string resource. The body comes
 * from MainActivity.buildDeviceInfo(VCInstance), so the mainActivity passed in must still be able
 * to make that call when the click arrives.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * Opens an email chooser with the app name as the subject and MainActivity's device details as the
 * body.
 */
class VoiceEmailFeedbackListener implements View.OnClickListener 
{
	private final TextView writeToUs;
	private final MainActivity mainActivity;
	VoiceCmd VCInstance;

	VoiceEmailFeedbackListener(VoiceCmd instance,TextView emailText, MainActivity mainActivity) 
	{
		VCInstance = instance;
		writeToUs = emailText;
		this.mainActivity = mainActivity;
	}

	@Override
	public void onClick(View v) 
	{
		// Resets the tapped text's background to transparent before the mail client takes over the
		// screen.
		writeToUs.setBackgroundResource(android.R.color.transparent);
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_EMAIL, new String[] {"feedback@remote.example"});
		send.putExtra(Intent.EXTRA_SUBJECT, VCInstance.getResources().getString(R.string.app_name));
		send.putExtra(Intent.EXTRA_TEXT, mainActivity.buildDeviceInfo(VCInstance));
		// The chooser asks the user for a client each time instead of using a remembered default.
		VCInstance.startActivity(Intent.createChooser(send, "Choose an Email client"));
	}
}
