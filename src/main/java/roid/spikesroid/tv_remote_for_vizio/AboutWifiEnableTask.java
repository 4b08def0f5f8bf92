/*
 * Background task that makes sure Wi-Fi is on before About loads its ads. doInBackground switches
 * Wi-Fi on when needed and polls About.getNetworkState. onPostExecute then calls About.loadAds on
 * the UI thread unless the activity is finishing.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

/**
 * Enables wifi if it is off, waits until a network state is set
 * and then loads the ads.
 */
class AboutWifiEnableTask extends AsyncTask<Void, Void, Void> {
	final About activity;
	
	AboutWifiEnableTask(About instance) {
		activity = instance;		
	}
	
	/**
	 * Set to 1 only when this task switched Wi-Fi on and the wait loop ran to its end.
	 */
	int wifiEnabled = 0;

	@Override
	protected Void doInBackground(Void... params) {	
		try {
			WifiManager wifiManager = (WifiManager) activity.context.getSystemService(Context.WIFI_SERVICE);
			// If wifi is already on, ads load at once. Otherwise wifi is switched on and the task
			// sleeps in adTimeout steps until a network state is set or the activity finishes.
			if (!(wifiManager.isWifiEnabled())) {
				wifiManager.setWifiEnabled(true);
			    do {
					Thread.sleep(activity.adTimeout);
				} while((activity.getNetworkState()==0)&&(!activity.isFinishing()));
			    wifiEnabled = 1;
			    return null;
			}
		} catch (InterruptedException e) {
			// An interruption ends the wait early; loadAds still runs afterwards in onPostExecute.
			e.printStackTrace();
		}
		return null;		
	}
	
	@Override
	protected void onPostExecute(Void result) {
		// No ads are loaded into an activity that is finishing.
		if (!activity.isFinishing()) {
			activity.loadAds(); 
		}
	}
}
