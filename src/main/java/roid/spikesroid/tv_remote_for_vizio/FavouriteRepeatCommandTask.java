/*
 * Background loop that keeps resending one remote command while a button is held. It reads
 * repeatActive and repeatDelay from the shared FavouriteChannels and hands each send to
 * sendCommandOnUiThread. FavouriteVolumeRepeatListener starts it, and it ends only when other code
 * sets repeatActive to 0.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;

public class FavouriteRepeatCommandTask extends AsyncTask<String, String, String> {
	
	/**
	 * This is the shared screen state. repeatActive and repeatDelay are read again on every pass,
	 * so a change takes effect on the next pass.
	 */
	final FavouriteChannels channels;


    public FavouriteRepeatCommandTask(FavouriteChannels channels2) {this.channels = channels2;}


    @Override
    protected void onPreExecute() {


    }

    /**
     * Sends the command in args[0] every repeatDelay ms while repeatActive is 1, and returns only
     * once repeatActive is 0.
     */
    protected String doInBackground(String... args) {
    	
    	String command = args[0];
    
		// If repeatActive holds a value other than 0 or 1, the loop spins without sending or
		// sleeping until the value becomes 0.
		do{
			
			if(channels.repeatActive == 1){
				
				// The pause comes after the send, so the first send goes out with no delay.
				channels.sendCommandOnUiThread(command, channels.appContext);
				
				// An interrupt only cuts the pause short, and the loop carries on.
				try{
					Thread.sleep(channels.repeatDelay);
				}catch(InterruptedException e1){}
			}
		}while(channels.repeatActive != 0);//loop until stopped
		
		return "ok";
	}
    
    
    protected void onProgressUpdate(String... progress) {
    	
    }

    @Override
    protected void onPostExecute(String file_url) {
 
    }

}
