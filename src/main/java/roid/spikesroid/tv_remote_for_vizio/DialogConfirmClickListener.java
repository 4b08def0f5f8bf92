/*
 * Handles the confirm button of a dialog. The dialog is dismissed on every click. When exitApp is
 * 1, the activity's full-screen counter is also advanced, and the activity finishes if flag is
 * also 1.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {
	private final Dialog dialog;
	private final int exitApp;
	private final int flag;
	MainActivity activity;

	DialogConfirmClickListener(MainActivity activity, Dialog dialog,
			int exitApp, int flag) {
		this.activity = activity;
		this.dialog = dialog;
		this.exitApp = exitApp;
		this.flag = flag;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();

		// Any exitApp other than 1 only closes the dialog, with no counter change and no finish.
		if (this.exitApp == 1) { // exit notification
			activity.advanceFullScreenCounter();

			this.dialog.dismiss();
			if (flag == 1) {
				// exit now
				activity.finish();
			}

		}

	}
}
