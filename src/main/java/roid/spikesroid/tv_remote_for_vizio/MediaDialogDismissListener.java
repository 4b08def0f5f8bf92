/*
 * Click listener that dismisses the Dialog given at construction, whatever view was clicked.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.view.View;

class MediaDialogDismissListener implements View.OnClickListener {
	private final Dialog dialog;
	final ShareMedia media;

	MediaDialogDismissListener(ShareMedia media, Dialog dialog) {
		this.media = media;
		this.dialog = dialog;
	}

	/**
	 * Only closes the given dialog; no media state changes.
	 */
	public void onClick(View v) {
		dialog.dismiss();
	}
}
