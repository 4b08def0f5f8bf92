/*
 * Polls the renderer after a delay, reading its transport state and posting the play button
 * update. While playing, it also reads the position and posts it for display, each query on a
 * socket of its own. When the task ends, onPostExecute schedules another poll in 1000 ms as long
 * as positionRunning is 1, so clearing that flag ends the loop.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;

import java.net.Socket;

class PositionPollTask extends AsyncTask<Void, Void, Void> {
	
	private final int delay;
	final ShareMedia media;
	
	//Constructor
	PositionPollTask(ShareMedia ref, int dly){
		
	    media = ref;
		delay = dly;
		
	}

	//Perform this in Background
	protected Void pollPosition(Void... params) {
	
	    Socket socket = null;

	    try {
	  	      
	    	  Thread.sleep(delay);
	      
			  socket = new Socket(RemoteConfig.dlnaIp,Integer.parseInt(RemoteConfig.dlnaPort));
			  socket.setSoTimeout(media.socketTimeout);		
		  
			  // Written here on the worker thread and read by the posted runnable on the UI
			  // thread.
			  media.transportState = media.getTransportState(socket);
			  
			  socket.close();
		  
			  // A null state skips both UI updates, yet onPollDone still reschedules the loop.
			  if(media.transportState != null){			  
					    
				  media.uiHandler.post(new PlayButtonRunnable(this)); 
			 
			  	  // Position is fetched only while playing, so a paused item keeps the last
			  	  // position shown.
			  	  if(media.transportState.equals("playing")){
												
			  		    socket = new Socket(RemoteConfig.dlnaIp,Integer.parseInt(RemoteConfig.dlnaPort));
			  		    socket.setSoTimeout(media.socketTimeout);		
			  		
			  		    media.positionInfo = media.getPositionInfo(socket);	
					
			  		    socket.close();
			  		
			  		    if(media.positionInfo != null){
			  			
			  		        media.uiHandler.post(new PositionRunnable(this));
													  
			  		    }
			  		
			  	  }
			  
			  }
			        		  									
		 } catch (Exception e) {
			 
			 // Any failure, such as a refused connection or a read timeout, is only logged; the
			 // poll is still rescheduled.
			 System.out.println("positionTransportThread failed >>>>>...");
		 
		} finally {

			 // Closed also when a read above threw, so failed polls leave no socket open.
			 try {
				 if(socket != null){
					 socket.close();
				 }
			 } catch (java.io.IOException e) {
			 }

		}      			  

		return null;
	  
	}	
	
	
	protected void onPollDone(Void result) {
		
	    if(media.positionRunning == 1){	
			 		
	    	  media.schedulePoll(1000);
		
		}else{
				    	 
	    	  System.out.println("!!!!!!! positionTransportThread Stopped !!!!!!");

		}
		
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		
		return pollPosition(params);
		
	}


	@Override
	protected void onPostExecute(Void result) {
		
		onPollDone(result);
		
	}
	
}
