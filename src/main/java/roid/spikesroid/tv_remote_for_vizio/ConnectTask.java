/*
 * Checks in the background whether the configured DLNA host answers. On the UI thread it then
 * either starts the data server and plays the given address, or falls back to the devices dialog.
 * Playback starts only on Wi-Fi (type 2) and only when no send is in flight.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

class ConnectTask extends AsyncTask<Void, Void, String> {

	private final String ip;	
	final ShareMedia media;
	
	ConnectTask(ShareMedia ref, String phrase){
		
	    media = ref;
		ip = phrase;
		
	}

	protected String checkConnection(Void... params) {
		
		String isReachable = "";
		
		// When either RemoteConfig value is the literal "NULL", no probe is made and the result is
		// "0"; otherwise isHostReachable's result with a 2000 timeout becomes a string through
		// concatenation with the empty string.
		isReachable = isReachable + ((!RemoteConfig.dlnaIp.equals("NULL") && !RemoteConfig.dlnaPort.equals("NULL"))? media.isHostReachable(RemoteConfig.dlnaIp, Integer.parseInt(RemoteConfig.dlnaPort), 2000): 0);
		
		return isReachable;		
		
	}
	
	protected void onConnectionChecked(String result) {
		
		if(!media.isFinishing()){
		
	  		 // Only results 1 and 0 are handled; any other number leaves the UI unchanged, and a
	  		 // non-numeric string would throw NumberFormatException.
	  		 if(Integer.parseInt(result) == 1){
				
	  			media.connectionFailed = 0; 		
				
				media.networkChecker = new NetworkChecker(media.appContext);	
	    		//Determine Connection Type
				media.connectionType = media.networkChecker.getNetworkState();
	    		// getNetworkState gives 0 when neither mobile nor Wi-Fi reports connected, so the
	    		// active network's type is asked as a fallback.
	    		if(media.connectionType == 0){
	    			media.connectionType = media.networkChecker.getActiveNetworkType();
	    		}
	    		
	    		if (media.connectionType == 2) {
	    			
	    	   		// SendMsgTask holds messageBusy at 1 until its send finishes, so this skips
	    	   		// starting a second server and play meanwhile.
	    	   		if(media.messageBusy == 0){
	    	   			
	    	   			DataServerTask dataTask = new DataServerTask(media);
	    	   			// From API 11 the thread-pool executor lets this task run alongside other
	    	   			// AsyncTasks instead of queueing behind them on the serial executor.
	    	   			if (Build.VERSION.SDK_INT >= 11) dataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,ip);
	    	   			else dataTask.execute(ip);
	    	   			
	    		  		//Play the media
	    		  		media.sendTvMessage(ip,1);
	    		  	
	    	   		}
	    	   		
	    		}	
	  			
				
	  		 }else if(Integer.parseInt(result) == 0){
	  			
	  			 System.out.println("Not Conected");
	  			 media.connectionFailed = 1;
	  			 media.openDevicesDialog(); 
	  			 
	  			// Whichever of the connected or connecting panels is showing is replaced by the
	  			// main panel.
	  			if(media.connectedPanel.getVisibility() == View.VISIBLE){
	  				
	  				media.mainPanel.setVisibility(View.VISIBLE);
	  				media.connectedPanel.setVisibility(View.GONE);	  			    			 
	  				
	  			}else if(media.connectingPanel.getVisibility() == View.VISIBLE){
	  				
	  				media.mainPanel.setVisibility(View.VISIBLE);
	  				media.connectingPanel.setVisibility(View.GONE);	  			    			 
	  				
	  			}
	  			
	  		}		
						
		}
		
	}	 

	@Override
	protected String doInBackground(Void... params) {
		
		return checkConnection(params);
		
	}


	@Override
	protected void onPostExecute(String result) {

		onConnectionChecked(result);
		
	}
}
