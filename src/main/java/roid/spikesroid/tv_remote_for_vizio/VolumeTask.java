package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;

import java.net.Socket;

/**
 * Volume work on the remote device. Mode 1 only fetches the max volume. Mode 2 also reads the
 * current volume and updates the UI. Mode 3 sets volumeProgress of the max.
 */
class VolumeTask extends AsyncTask<Void, Void, Void> {
	
	private final int mode;
	final ShareMedia media;
	
	//Constructor
	VolumeTask(ShareMedia ref, int mde){
		
	    media = ref;
		mode = mde;
		
	}

	//Perform this in Background
	protected Void runVolumeWork(Void... params) {
	
		Socket socket = null;

		try {
			
			  if(mode == 1){
				  
				  // deviceMaxVolume 0 means not yet fetched, so it is fetched once and then
				  // reused.
				  if(media.deviceMaxVolume == 0){
				 	 
					  media.deviceMaxVolume = media.getMaxVolume("http://" + RemoteConfig.dlnaIp + ":" + Integer.parseInt(RemoteConfig.dlnaPort) + RemoteConfig.maxVolLink);
					  
				  }
				  
			  }else if(mode == 2){
				  
				  if(media.deviceMaxVolume == 0){
					 									
					  media.deviceMaxVolume = media.getMaxVolume("http://" + RemoteConfig.dlnaIp + ":" + Integer.parseInt(RemoteConfig.dlnaPort) + RemoteConfig.maxVolLink);
					  
				  }  
				 				  
	  			  socket = new Socket(RemoteConfig.dlnaIp,Integer.parseInt(RemoteConfig.dlnaPort));
	  			  socket.setSoTimeout(media.socketTimeout);		
			  
				  media.currentVolume = media.getVolume(socket);	
				  
				  socket.close();
				  
				  // Example: current volume 12 of max 40 gives 30 percent for the seek bar thumb.
				  media.thumbPercent = Math.round(((float)media.currentVolume / media.deviceMaxVolume) * 100); 
				  
				  media.uiHandler.post(new VolumeUpdateRunnable(this));  					  					  					  
				  
			  }else if(mode == 3){
					 
			  	  // Example: 50 percent of max 60 gives 30; 33 percent of 50 gives round(16.5) =
			  	  // 17.
			  	  media.targetVolume = Math.round((media.deviceMaxVolume * media.volumeProgress) / 100.0F);				  
				  								  								 				
  			 	  socket = new Socket(RemoteConfig.dlnaIp,Integer.parseInt(RemoteConfig.dlnaPort));
  			 	  socket.setSoTimeout(media.socketTimeout);			
  			 				  
  				  media.sendSetVolume(socket, media.targetVolume);	
  				  
  				  socket.close();
				  		  				  
  				  media.uiHandler.post(new VolumeSentRunnable(this));  					  					  					  				  
				  
			  }   	  									
			  				  
		} catch (Exception e) {				 

            // Errors are only logged, and no UI update is posted.
            System.out.println("threadWork failed...");
			 
		} finally {

			// Closed also when a read or send above threw, so the socket is not left open.
			try {
				if(socket != null){
					socket.close();
				}
			} catch (java.io.IOException e) {
			}

		}		

		return null;
	  
	}	
	
	
	protected void onVolumeDone(Void result) {
		
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		
		return runVolumeWork(params);
		
	}


	@Override
	protected void onPostExecute(Void result) {
		
		onVolumeDone(result);
		
	}

	
}
