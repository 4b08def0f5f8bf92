/*
 * One-shot countdown that asks MainActivity for native ads once startTime ms have passed.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.CountDownTimer;

public class NativeAdReloadTimer extends CountDownTimer
{
    final MainActivity activity;

      public NativeAdReloadTimer(MainActivity activity, long startTime, long interval)
      { 
          super(startTime, interval);
          this.activity = activity;
      }
      
      /**
       * Loads native ads after the delay, skipped if the activity is already finishing.
       */
      public void onFinish()
      { 
          if (!activity.isFinishing())
          {  
        	  activity.loadNativeAds();
          }
      }
      
      /**
       * Ticks do nothing; only the end of the countdown matters.
       */
      public void onTick(long millisUntilFinished)
      {

      }	
}
