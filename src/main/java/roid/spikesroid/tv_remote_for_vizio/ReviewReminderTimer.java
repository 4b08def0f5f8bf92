/*
 * When the countdown ends, shows a reminder toast, closes the activity's rating dialog and opens
 * the store through the activity. onTick does nothing.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.CountDownTimer;
import android.widget.Toast;

public class ReviewReminderTimer extends CountDownTimer
{
    final MainActivity activity;

      public ReviewReminderTimer(MainActivity activity, long startTime, long interval)
      { 
          super(startTime, interval);
          this.activity = activity;
      }
      
      public void onFinish()
      { 
    	  // The three short toasts are queued and shown one after another, so the message stays on
    	  // screen about three times as long as a single toast.
    	  Toast.makeText(MainActivity.appContext, "Please hit the same Rating Stars in this page to finish the review  :-) :-) :-) ", Toast.LENGTH_SHORT).show();
    	  Toast.makeText(MainActivity.appContext, "Please hit the same Rating Stars in this page to finish the review  :-) :-) :-) ", Toast.LENGTH_SHORT).show();
    	  Toast.makeText(MainActivity.appContext, "Please hit the same Rating Stars in this page to finish the review  :-) :-) :-) ", Toast.LENGTH_SHORT).show();
          // activity.ratingDialog must be non-null here, or dismiss throws.
          activity.ratingDialog.dismiss();
    	  activity.openStore();
      }
      
      public void onTick(long millisUntilFinished)
      {

      }	
}
