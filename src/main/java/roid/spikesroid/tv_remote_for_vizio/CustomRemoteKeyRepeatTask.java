/*
 * AsyncTask that repeats one key while a finger stays on it. doInBackground runs runLoop with the
 * key code, which sends the key through CustomRemote.sendKeyOnUi and sleeps repeatDelay between
 * sends. The loop stops once keyHeld reads 0, which CustomRemoteKeyHoldListener sets on release or
 * cancel. If keyHeld is already 0 when the task starts, it returns without sending anything.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;

/**
 * Sends a key again on the UI while the remote's keyHeld is 1. onProgress and onResult are
 * empty hooks.
 */
public class CustomRemoteKeyRepeatTask extends AsyncTask<String, String, String> {

	final CustomRemote remote;

	public CustomRemoteKeyRepeatTask(CustomRemote remote) {

		this.remote = remote;
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected void onProgressUpdate(String... values) {

		this.onProgress(values);
	}

	protected void onProgress(String[] values) {

	}

	@Override
	protected String doInBackground(String... data) {

		return runLoop(data);
	}

	@Override
	protected void onPostExecute(String data) {

		onResult(data);
	}

	protected void onResult(String data) {

	}

	/**
	 * Expects at least one string; only data[0] is used.
	 */
	protected String runLoop(String... data) {
		String spareCode = data[0];
		do {
			// A keyHeld value other than 0 or 1 matches neither branch, so the loop keeps spinning
			// without sleeping until the value changes.
			if (remote.keyHeld == 1) {
				remote.sendKeyOnUi(spareCode, remote.context);
				System.out.println("executing code ...");

				try {
					// repeatDelay is the pause between repeats, in milliseconds.
					Thread.sleep(remote.repeatDelay);
				} catch (InterruptedException err) {
					// interruption only shortens the pause; keep polling
				}
			} else if (remote.keyHeld == 0) {
				// keyHeld is re-read on every pass, so setting it to 0 from elsewhere ends
				// the task.
				break;
			}
		} while (true);
		return "ok";
	}
}
