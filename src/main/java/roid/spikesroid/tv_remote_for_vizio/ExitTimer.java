/*
 * Counts down once and, when it finishes, asks the activity to show its rating dialog. onTick is
 * empty, so only startTime matters.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.CountDownTimer;

public class ExitTimer extends CountDownTimer
{
    final MainActivity activity;

      public ExitTimer(MainActivity activity, long startTime, long interval)
      { 
          super(startTime, interval);
          this.activity = activity;
      }
      
	  public void onFinish()
      { 
    	  activity.showRatingDialog();
      }
      
      public void onTick(long millisUntilFinished)
      {

      }	
}
