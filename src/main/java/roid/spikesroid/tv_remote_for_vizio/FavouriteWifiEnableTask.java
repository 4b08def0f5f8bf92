/*
 * Turns Wi-Fi on if it is off, then waits before the ads load. doInBackground enables Wi-Fi and
 * polls the shared ad mode at channels.wifiPollDelay intervals. onPostExecute then calls
 * channels.loadAds on the UI thread unless the activity is finishing.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

//AsyncTask to enable WIFI:
	class FavouriteWifiEnableTask extends AsyncTask<Void, Void, Void>{
		
		final FavouriteChannels channels;

		FavouriteWifiEnableTask(FavouriteChannels favouriteChannels) {this.channels = favouriteChannels;}
		
		/**
		 * This is set to 1 only after this task switched Wi-Fi on and the wait completed. It stays
		 * 0 when Wi-Fi was already on or when the sleep was interrupted.
		 */
		int wifiTurnedOn = 0;
		
		@Override
		protected Void doInBackground(Void... params) {

			try{

				WifiManager wifiManager = (WifiManager)channels.appContext.getSystemService(Context.WIFI_SERVICE);

				// Acts only when Wi-Fi is off, then polls every wifiPollDelay ms until getAdMode() is no
				// longer 0 or the activity finishes.
				if (wifiManager.isWifiEnabled() == false)
				{
					wifiManager.setWifiEnabled(true);

					do{
						// A setWifiEnabled call that does nothing does not end this loop. Only the
						// ad mode leaving 0 or the activity finishing ends it.
						Thread.sleep(channels.wifiPollDelay);

					}while(channels.getAdMode() == 0 && !channels.isFinishing());

					// Marks that the app, not the user, turned Wi-Fi on.
					wifiTurnedOn = 1;//wifi enabled by app


				}

			}catch(InterruptedException e1){e1.printStackTrace();}

			return null;

		}

		@Override
		protected void onPostExecute(Void result){
			
			// Ads are loaded even when Wi-Fi was already on, but not once the activity is
			// finishing.
			if(!channels.isFinishing()){
				
				channels.loadAds();//proceed to ads loading after wifi loading
			}
		}

	}//end of AsyncTask
