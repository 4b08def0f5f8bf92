/*
 * On release of Back in an exit dialog, advances the activity's full-screen counter, finishes the
 * activity when exitApp is 1, and then dismisses the dialog.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class ExitDialogKeyListener implements DialogInterface.OnKeyListener {
	private final Dialog dialog;
	private final int exitApp;
	MainActivity activity;

	ExitDialogKeyListener(MainActivity activity, int exitApp, Dialog dialog) {
		this.activity = activity;
		this.exitApp = exitApp;
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent key) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (key.getAction() == KeyEvent.ACTION_UP) {

				activity.advanceFullScreenCounter();
				if (this.exitApp == 1) {
					// exit now
					activity.finish();
				}

				this.dialog.dismiss();
			}
		}

		// Returning true for every key consumes all keys, so the dialog's own Back handling never
		// runs.
		return true;
	}

}
