/*
 * On a shake it vibrates for 700 ms, toggles playback and starts a ShakeTimer. Further shakes are
 * ignored while shakeActive is 1, and a hint toast appears on every fourth accepted shake.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.widget.Toast;

class VibrateTimerCallback implements ShakeListener
{
	final ShareMedia media;
	
	VibrateTimerCallback(ShareMedia ref){
		
		media = ref;
		
	}
	
	  @Override
	  public void onShake() 
	  {

	      // Only this method sets shakeActive to 1, and shakes are ignored until it is back at 0.
	      if(media.shakeActive == 0){
	      
	    	  media.shakeActive = 1;
	    	  
	    	  ShakeTimer shakeTimer = new ShakeTimer(media,1000,1000);
	    	  shakeTimer.start();
	    	  
	          // Vibrate for 0.7 seconds
	          media.vibrator.vibrate(700);
	       
	          //Display message every 4th shake
	          if(media.shakeCount % 4 == 0) Toast.makeText(media.appContext, media.getResources().getString(R.string.str61), Toast.LENGTH_LONG).show();
	          
	          // The count is read before it is incremented, so starting from 0 the toast shows on
	          // the 1st, 5th and 9th accepted shakes.
	          media.shakeCount++;
	          
	          media.togglePlayback();
	
	      }
	      
	  }
}
