/*
 * One-shot countdown that plays MainActivity's hint animation once startTime ms have passed.
 * interval only sets how often onTick runs, and onTick does nothing.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.CountDownTimer;

public class HintAnimationTimer extends CountDownTimer
{
    final MainActivity activity;

      public HintAnimationTimer(MainActivity activity, long startTime, long interval)
      { 
          super(startTime, interval);
          this.activity = activity;
      }
      
      public void onFinish()
      { 
    	  activity.animateHintView(MainActivity.appContext);
      }
      
      public void onTick(long millisUntilFinished)
      {

      }	
}
