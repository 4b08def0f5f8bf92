/*
 * Closes the settings screen's incoming call dialog when the view it is attached to is clicked.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final FancySettings settings;

	DismissDialogListener(FancySettings fs) {
		this.settings = fs;
	}

	@Override
	public void onClick(View view) {

		this.settings.incomingCallDialog.dismiss();
	}

}
