/*
 * Updates MainActivity's sleep-timer widgets from a "countdown" extra, which holds either the
 * minutes left or "finished". A count of 0 turns the timer off through the activity. "finished"
 * resets the label, colour, power text, icons and needle animation to their idle state.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

class SleepTimerReceiver extends BroadcastReceiver{
	
	final MainActivity activity;

    SleepTimerReceiver(MainActivity activity) {this.activity = activity;}

	@Override
    public void onReceive(Context context, Intent intent) {
		
		Bundle extras = intent.getExtras();
		
		String countdown = extras.getString("countdown");
		
		 // The value must be "finished" or a whole-number string, because any other value fails in
		 // Integer.parseInt.
		 if(!countdown.equals("finished")){
			 
			 MainActivity.timerLabel.setText("Sleep Time"+"  "+activity.sleepTimeText);
			 MainActivity.timerStatusView1.setText(countdown+" mins left");
			 
			 //turn the timer off when time is up..  
	   		
			 if(Integer.parseInt(countdown) == 0)activity.setTimerOff();				 
			 
		 }else{
			 
			 // set timerLabel to default..
			 
			 MainActivity.timerLabel.setText("Timer OFF");
			 MainActivity.timerLabel.setTextColor(Color.parseColor("#777777"));
		   	 MainActivity.powerButton.setText("TURN ON");
		   	 MainActivity.clockButton.setImageResource(R.drawable.grey_clock1);
		   	 MainActivity.needleButton.setImageResource(R.drawable.needle_grey);
		   	 MainActivity.needleButton.setAnimation(null);
		   	 MainActivity.timerStatusView1.setVisibility(TextView.INVISIBLE);
		 }
    }
}
