/*
 * Key listener that closes a dialog when the Back key is released.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class MediaDialogBackKeyListener implements DialogInterface.OnKeyListener {
	private final Dialog dialog;
	final ShareMedia media;

	MediaDialogBackKeyListener(ShareMedia media, Dialog dialog) {
		this.media = media;
		// The dialog comes from the constructor rather than from dialogInt, so this listener
		// always closes the instance it was built with.
		this.dialog = dialog;
	}

	public boolean onKey(DialogInterface dialogInt, int keyCode,
			KeyEvent event) {
		// Dismisses on Back key-up only; returning true consumes every key, so default dialog key
		// handling never runs.
		if (event.getAction() == KeyEvent.ACTION_UP
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			dialog.dismiss();
		}
		return true;
	}
}
