/*
 * Countdown that waits startTime milliseconds and then shows the tip dialog on its MainActivity,
 * unless that activity is finishing; ticks do nothing.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.CountDownTimer;

public class TipDialogTimer extends CountDownTimer
{
    final MainActivity activity;

      public TipDialogTimer(MainActivity activity, long startTime, long interval)
      { 
          super(startTime, interval);
          this.activity = activity;
      }
      
      public void onFinish()
      { 
          // This keeps a dialog from being opened for an activity that is already going away.
          if (!activity.isFinishing())
          {  
        	  activity.showTipDialog(MainActivity.appContext);
          }
      }
      
      public void onTick(long millisUntilFinished)
      {

      }	
}
