/*
 * Gives the Back key the same effect as the share click. On release of Back, ShareMedia opens when
 * connectionMode is 1, otherwise the please-read dialog shows, and then the dialog is dismissed.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

class ShareDialogKeyListener implements DialogInterface.OnKeyListener {
	private final Dialog dialog;
	MainActivity activity;

	ShareDialogKeyListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent key) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (key.getAction() == KeyEvent.ACTION_UP) {
				if (AppSettings.connectionMode == 1) {
					Intent sendMediaIntent = new Intent(
							MainActivity.appContext, ShareMedia.class);
					MainActivity.appContext
							.startActivity(sendMediaIntent);
				} else {
					activity.showPleaseReadDialog(MainActivity.appContext);
				}

				this.dialog.dismiss();
			}
		}

		// All keys are consumed, so Back never falls through to the dialog's own cancel handling.
		return true;
	}

}
