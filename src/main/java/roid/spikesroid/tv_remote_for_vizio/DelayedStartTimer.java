package roid.spikesroid.tv_remote_for_vizio;

import android.os.CountDownTimer;

public class DelayedStartTimer extends CountDownTimer
{
    final MainActivity activity;

      public DelayedStartTimer(MainActivity activity, long startTime, long interval)
      { 
          super(startTime, interval);
          this.activity = activity;
      }
      
      public void onFinish()
      { 
          if (!activity.isFinishing())
          {  
        	  activity.showTipDialog(MainActivity.appContext);
          }
      }
      
      public void onTick(long millisUntilFinished)
      {

      }	
}
