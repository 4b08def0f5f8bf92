/*
 * Waits two seconds in the background, then shows ShareMedia's tooltip dialog unless the activity
 * is finishing.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;

class DelayedRefreshTask extends AsyncTask<Void, Void, String> {
	final ShareMedia media;

	DelayedRefreshTask(ShareMedia media) {
		this.media = media;
	}

	protected String waitTwoSeconds(Void... params) {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// onDelayDone ignores this value; it only fills the String result type.
		return "val";
	}

	protected void onDelayDone(String result) {
		if (!media.isFinishing()) {
			media.showToolTipDialog();
		}
	}

	protected String doInBackground(Void... params) {
		return waitTwoSeconds(params);
	}

	protected void onPostExecute(String result) {
		onDelayDone(result);
	}
}
