/*
 * Sends playback commands to the DLNA renderer in the background. Mode 1 refreshes the host
 * address, stops what is playing, and sets the message as the transport URI. It then plays that
 * URI if the set was accepted, while mode 2 only stops. Each command opens a new connection
 * through the shared media.socket. messageBusy stays 1 from the start of the send until
 * onPostExecute clears it.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;

import java.net.Socket;

class SendMsgTask extends AsyncTask<Void, Void, Void> {

	private final String message;
	private final int mode;
	final ShareMedia media;
	
	SendMsgTask(ShareMedia ref, int mde, String msg){
		
	    media = ref;
		mode = mde;
		message = msg;
		
	}
	

	protected Void sendInBackground(Void... params) {
		 
		  media.messageBusy = 1;   		
	
		  try {
			  	
			  	int setUriState;
			  	
			  	if(mode == 1){
			  		
			  		if(media.connectionType != 0){
			  			
			  			// Wi-Fi uses the Wi-Fi interface address and mobile the local address;
			  			// with type 0, hostAddress keeps its previous value.
			  			if(media.connectionType == 2){
			  				media.hostAddress = media.getWifiIpAddress();		
			  			}else if(media.connectionType == 1){
			  				media.hostAddress = media.getLocalIpAddress();
			  			}
			  			
			  		}
			  		
			  		media.socket = new Socket(RemoteConfig.dlnaIp,Integer.parseInt(RemoteConfig.dlnaPort));
			  	    media.socket.setSoTimeout(media.socketTimeout);	
					
			  	    media.sendStop(media.socket);
			  	    
			  	    media.socket.close();
			  	    
			  	    // Resetting this lets PositionRunnable redo its first-update work, hiding the
			  	    // loader and starting the art rotation, for the new item.
			  	    media.positionState = 0;
			  	    
			  	    media.socket = new Socket(RemoteConfig.dlnaIp,Integer.parseInt(RemoteConfig.dlnaPort));
			  	    media.socket.setSoTimeout(media.socketTimeout);
			  	    
			  	    setUriState = media.sendSetAvTransportUri(media.socket,message);
			  	    
			  	    media.socket.close();
				
					// Play is sent only when sendSetAvTransportUri returns 1; any other value
					// leaves the renderer stopped.
					if(setUriState == 1){
				  		  media.socket = new Socket(RemoteConfig.dlnaIp,Integer.parseInt(RemoteConfig.dlnaPort));
				  		  media.socket.setSoTimeout(media.socketTimeout);		
						
						  media.sendPlay(media.socket);
						
						  media.socket.close();
					}		
			  		
			  		
			  	}else if(mode == 2){
			  		
			  		  media.socket = new Socket(RemoteConfig.dlnaIp,Integer.parseInt(RemoteConfig.dlnaPort));
			  	      media.socket.setSoTimeout(media.socketTimeout);	
					
			  	      media.sendStop(media.socket);
			  	    
			  	      media.socket.close();			  	    		  		
			  		
			  		
			  	}
			  	
			  			    	    	    	   
		 } catch (Exception e) {
			 
				   // A failure at any step clears positionRunning, which ends the poll loop at its
				   // next onPollDone, and marks the connection failed; onSendDone still clears
				   // messageBusy.
				   System.out.println("sendMsgToPlayer Connection Error..." + media.socket);
				   media.positionRunning = 0;	
				   media.closeConnections(); 
			  	   media.connectionFailed = 1;
			  	   		  
		 }		

		 return null;
	  
	}	
	
	protected void onSendDone(Void result) {

		media.messageBusy = 0;
	 
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		
		return sendInBackground(params);
		
	}


	@Override
	protected void onPostExecute(Void result) {
		
		onSendDone(result);
		
	}
}
