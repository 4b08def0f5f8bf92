/*
 * AsyncTask for VoiceCmd that turns Wi-Fi on, off the UI thread, when it is off. It then waits
 * until getNetworkState() is non-zero or the activity finishes, and calls loadAds on the UI thread
 * in onPostExecute. The flow matches VoiceHelpWifiEnableTask, but uses getNetworkState and
 * idleShortLimit where that task uses resolveAdMode and adRetryDelay.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

class VoiceWifiEnableTask extends
				AsyncTask<Void, Void, Void> {
	final VoiceCmd voiceCmd;
	/**
	 * Stays 0 when Wi-Fi was already on or when the wait is interrupted.
	 */
	int wifiTurnedOn = 0;

	VoiceWifiEnableTask(VoiceCmd voiceCmd) {
		this.voiceCmd = voiceCmd;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			WifiManager wifi = (WifiManager) voiceCmd.context
					.getSystemService(Context.WIFI_SERVICE);
			// If Wi-Fi is already on, the task returns at once. Otherwise it enables Wi-Fi and
			// sleeps in idleShortLimit steps while getNetworkState() is 0 and the activity is not
			// finishing.
			if (!wifi.isWifiEnabled()) {
				wifi.setWifiEnabled(true);
				do {
					Thread.sleep(voiceCmd.idleShortLimit);
				} while ((voiceCmd.getNetworkState() == 0) && (!this.voiceCmd.isFinishing()));
				// Set only after the wait loop has ended.
				wifiTurnedOn = 1;
			}
		} catch (InterruptedException e) {
			// An interrupt still falls through to return null, so loadAds is still tried.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Ads are loaded after the task unless the activity is finishing.
		if (!this.voiceCmd.isFinishing()) {
			this.voiceCmd.loadAds();
		}
	}
}
