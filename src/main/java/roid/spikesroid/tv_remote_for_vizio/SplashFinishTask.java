/*
 * Background task that sleeps about four seconds off the main thread and then, back on the main
 * thread, finishes the activity. An interrupt only cuts the wait short, and the activity still
 * finishes.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;

class SplashFinishTask extends AsyncTask {
	MainActivity activity;

	SplashFinishTask(MainActivity activity) {
		this.activity = activity;
	}

	protected Void waitForSplash(Void... params) {
		try {
			Thread.sleep(4000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return null;
	}

	protected void closeApp(Void nothing) {
		activity.finish();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return waitForSplash((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		closeApp((Void) result);
	}
}
