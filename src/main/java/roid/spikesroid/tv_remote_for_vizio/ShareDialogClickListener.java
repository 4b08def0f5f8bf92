/*
 * On click, opens ShareMedia when connectionMode is 1, otherwise shows the activity's please-read
 * dialog; in either case this dialog is dismissed afterwards.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ShareDialogClickListener implements View.OnClickListener {
	private final Dialog dialog;
	MainActivity activity;

	ShareDialogClickListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (AppSettings.connectionMode == 1) {
			Intent sendMediaIntent = new Intent(
					MainActivity.appContext, ShareMedia.class);
			MainActivity.appContext
					.startActivity(sendMediaIntent);
		} else {
			activity.showPleaseReadDialog(MainActivity.appContext);
		}

		dialog.dismiss();
	}

}
