/*
 * Confirm handler for a reset dialog: in mode 1 it clears ShareMedia's selection, and in every
 * mode it dismisses the dialog.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.view.View;

class ResetConfirmListener implements View.OnClickListener {
	private final int mode;
	private final Dialog dialog;
	final ShareMedia media;

	ResetConfirmListener(ShareMedia media, int mode, Dialog dialog) {
		this.media = media;
		this.mode = mode;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (mode == 1) {
			media.resetSelection();
		}
		dialog.dismiss();
	}
}
