/*
 * AsyncTask for VoiceHelp. doInBackground delegates to enableWifi, which turns Wi-Fi on when it is
 * off and sleeps in adRetryDelay steps until resolveAdMode is non-zero or the activity finishes.
 * onPostExecute delegates to continueAfterWifi, which calls loadAd on the UI thread.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

/**
 * Turns Wi-Fi on off the UI thread if needed, waits, then loads an ad.
 */
class VoiceHelpWifiEnableTask extends AsyncTask<Void, Void, Void> 
{
	/**
	 * Becomes 1 only on the path that switched Wi-Fi on, after the wait loop ends. It stays 0 when
	 * Wi-Fi was already enabled.
	 */
	int wifiReady = 0;
	
	VoiceHelp VHInstance;
	
	VoiceHelpWifiEnableTask(VoiceHelp instance) 
	{
		VHInstance = instance;
	}

	protected Void enableWifi(Void... params) 
	{
		try 
		{
			WifiManager wifiManager = (WifiManager) VHInstance.context.getSystemService(Context.WIFI_SERVICE);
			if(!wifiManager.isWifiEnabled())
			{
				wifiManager.setWifiEnabled(true);
				// poll until an ad mode can be resolved or the activity closes
				do 
				{
					// The do-while sleeps at least once before it first checks resolveAdMode.
					Thread.sleep(VHInstance.adRetryDelay);
				} 
				while(VHInstance.resolveAdMode() == 0 && !VHInstance.isFinishing());
				wifiReady = 1;
			}
		} catch (InterruptedException e) 
		{
			// An interrupt ends the wait early, wifiReady stays 0, and null is still returned, so
			// onPostExecute runs as usual.
			e.printStackTrace();
		}
		return null;
	}

	protected void continueAfterWifi(Void result) 
	{
		// Runs even when Wi-Fi was already on, so an ad load is tried whenever the activity is
		// still alive.
		if(!VHInstance.isFinishing())
		{
			VHInstance.loadAd();
		}
	}

	@Override
	protected Void doInBackground(Void... params) 
	{
		return enableWifi(params);
	}

	@Override
	protected void onPostExecute(Void result) 
	{
		continueAfterWifi(result);
	}
}
