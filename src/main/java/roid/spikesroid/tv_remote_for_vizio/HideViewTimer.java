/*
 * A one-shot countdown that hides activity.warningText when it finishes. onTick does nothing, so
 * the interval has no visible effect, and INVISIBLE keeps the view's space in the layout.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.CountDownTimer;
import android.view.View;

public class HideViewTimer extends CountDownTimer
{
    final MainActivity activity;

      public HideViewTimer(MainActivity activity, long startTime, long interval)
      { 
          super(startTime, interval);
          this.activity = activity;
      }
      
      public void onFinish()
      { 
    	  activity.warningText.setVisibility(View.INVISIBLE);
      }
      
      public void onTick(long millisUntilFinished)
      {

      }	
}
