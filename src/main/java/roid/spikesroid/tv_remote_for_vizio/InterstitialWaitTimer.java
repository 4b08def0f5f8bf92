/*
 * Countdown that decides when to leave the waiting screen for the main screen. Nothing happens per
 * tick. At the end it weighs gateWaiting, the interstitial ad and layoutShown on MainActivity, and
 * calls showMainScreen only in the cases its javadoc lists.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.CountDownTimer;

public class InterstitialWaitTimer extends CountDownTimer
{
    final MainActivity activity;

      public InterstitialWaitTimer(MainActivity activity, long startTime, long interval)
      { 
          super(startTime, interval);
          this.activity = activity;
      }
      
      /**
       * Runs once the countdown ends and shows the main screen, unless the activity is finishing.
       * When gateWaiting is nonzero and an interstitial exists, layoutShown must also differ from
       * 1.
       */
      public void onFinish()
      { 
          if (!activity.isFinishing())
          {  
        	  if (activity.gateWaiting == 0)
        	  {
        		  activity.showMainScreen();
        	  }
        	  
        	  else
        	  {
        		  if (activity.interstitialAd != null)
        		  {
		                // When layoutShown is 1, nothing happens, even if the ad never loaded.
		                if (activity.layoutShown != 1)
		                {
		                	// When the ad has loaded, this timer does not call showMainScreen.
		                	if (!activity.interstitialAd.isLoaded())
		                	{
		                		activity.showMainScreen();  
		                	}
		                }
        		  }
        		  
        		  else
        		  {
        			  // With gateWaiting set but no interstitial object, there is nothing to wait
        			  // for, so the main screen is shown.
        			  activity.showMainScreen();
        		  }
        	  }
          }
      }
      
      /**
       * Only the final callback matters, so ticks do nothing.
       */
      public void onTick(long millisUntilFinished)
      {

      }	
}
