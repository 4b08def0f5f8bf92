/*
 * Closes the dialog supplied at construction whenever its target view is clicked; no activity
 * state is read or changed.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	private final Dialog alertDialog;
	MainActivity activity;

	DialogDismissClickListener(MainActivity activity, Dialog alertDialog) {
		this.activity = activity;
		this.alertDialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		this.alertDialog.dismiss();
	}

}
