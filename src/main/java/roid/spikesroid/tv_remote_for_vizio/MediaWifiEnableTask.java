/*
 * Switches Wi-Fi on from a pool thread when WifiManager reports it off, then sleeps in rounds
 * until ShareMedia sees a connection or is finishing. The AsyncTask overrides only forward to
 * enableWifi and onWifiDone, so the panel refresh in ShareMedia.onWifiEnabled always comes after
 * the wait, on the UI thread.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

/**
 * Turns Wi-Fi on if it is off, waits for a connection, then calls onWifiEnabled on the UI thread.
 */
class MediaWifiEnableTask extends AsyncTask<Void, Void, Void> {

	final ShareMedia media;
	int wifiReady = 0;	
	
	MediaWifiEnableTask(ShareMedia ref){
		
	    media = ref;
		
	}
	

	protected Void enableWifi(Void... params) {
				  
			  try {			
			  		
				    //Enable WIFI programmatically
				
				    //Acquire WIFI Service
					WifiManager wifiManager = (WifiManager) media.appContext.getSystemService(Context.WIFI_SERVICE);
					
					//Check if Wifi was previously Disabled
				    if(!wifiManager.isWifiEnabled()){
				    	
						// setWifiEnabled only requests the change; the radio comes up later, which
						// is why the loop below polls.
						wifiManager.setWifiEnabled(true);
						
						//Wait for WIFI enabling
						do{
							
							// Sleeps wifiPollDelay ms per round. The loop ends only when
							// getConnectionType returns nonzero or the activity is finishing.
							Thread.sleep(media.wifiPollDelay);							
							
						}while(!((media.getConnectionType() != 0) || media.isFinishing()));
												
						// wifiReady stays 0 when Wi-Fi was already on or the wait was interrupted.
						wifiReady = 1;
					
					}
												   	
			  } catch (InterruptedException e) {
			
				   // An interrupt cuts the wait short, yet onPostExecute still runs and refreshes
				   // the panel.
				   e.printStackTrace();
			  			  
			  }
		
			  
			  return null;	
			  
	}
	
	protected void onWifiDone(Void result) {
		
		// onWifiEnabled runs even when Wi-Fi was already enabled.
		if(!media.isFinishing()){
				
			media.onWifiEnabled();
			  
		}
		
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		
		return enableWifi(params);
		
	}


	@Override
	protected void onPostExecute(Void result) {
		
		onWifiDone(result);
		
	}
}
