/*
 * Marks every item selected on a worker thread, then on the UI thread shows the selected count,
 * stops the progress icon and closes the progress dialog.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;

class SelectAllTask extends AsyncTask<Void, Void, Void> {
	final ShareMedia media;

	SelectAllTask(ShareMedia media) {
		this.media = media;
	}

	protected void onPreExecute() {
	}

	protected Void selectAll(Void... params) {
		media.selectedCount = media.itemCount;
		for (int i = 0; i < media.itemCount; i++) {
			media.selectionFlags[i] = true;
			// Each path plus ";" is appended to whatever selectedPathsText already holds.
			media.selectedPathsText += (media.mediaPaths[i] + ";");
		}
		// The adapter refresh is posted to the UI thread because this method runs on a worker.
		media.runOnUiThread(new SelectAllNotifier(this));
		return null;
	}

	protected void onSelectAllDone(Void result) {
		if (!media.isFinishing()) {
			media.selectionLabel.setText(media.selectedCount + "  Items selected");
			media.progressIcon.setAnimation(null);
			media.progressDialog.dismiss();
		}
	}

	protected Void doInBackground(Void... params) {
		return selectAll(params);
	}

	protected void onPostExecute(Void result) {
		onSelectAllDone(result);
	}
}
