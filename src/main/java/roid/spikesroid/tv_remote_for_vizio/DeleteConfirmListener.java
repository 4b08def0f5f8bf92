/*
 * Handles the confirm button of a delete dialog: in mode 1 it deletes each path in the
 * semicolon-separated selection, sends a media-scan broadcast per path, clears the selection and
 * starts the background load again. Any other mode only dismisses the dialog.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class DeleteConfirmListener implements View.OnClickListener {
	private final int mode;
	private final Dialog dialog;
	final ShareMedia media;

	DeleteConfirmListener(ShareMedia media, int mode, Dialog dialog) {
		this.media = media;
		this.mode = mode;
		this.dialog = dialog;
	}



	public void onClick(View v) {
		if (mode == 1) {
			media.showProgressDialog(media.context);
			// split drops the trailing empty entry; an empty selectedPathsText yields one empty path
			// whose delete returns false.
			media.selectedPaths = media.selectedPathsText.split(";");
			for (int i = 0; i < media.selectedPaths.length; i++) {
				System.out.println(i + ".. " + media.selectedPaths[i]);

				File f = new File(media.selectedPaths[i]);
				boolean deleted = f.delete();
				System.out.println("deleted:" + deleted);

				// The scan broadcast goes out for every path whether or not delete succeeded.
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
						Uri.fromFile(new File(media.selectedPaths[i])));
				media.sendBroadcast(intent);
			}
			media.resetSelection();
			// loadState is reset and the old cursor closed before startBackgroundTask runs again.
			media.loadState = 0;
			if (media.cursor != null) {
				media.cursor.close();
			}
			media.startBackgroundTask("hello");
		}
		dialog.dismiss();
	}
}
