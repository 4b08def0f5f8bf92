/*
 * Runs a sleep countdown inside a service and reports the minutes left by broadcast.
 * onStartCommand takes the length from a timerVal extra given in minutes. When that extra is
 * absent or unreadable, it uses values saved in the default shared preferences instead. It then
 * starts a SleepCountdownTimer that ticks each second. broadcastRemainingTime sends
 * AppSettings.remainingMillis as whole minutes. stopSleep clears the saved interval value, cancels
 * the timer and stops the service, so it needs onStartCommand to have created the timer first.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.preference.PreferenceManager;

public class SleepService extends Service {
	
	Context context;
	SharedPreferences.Editor editor;
	SharedPreferences preferences;
	IBinder binder = new SleepServiceBinder(this);
	Intent countdownIntent = new Intent("roid.spikesroid.sam_voice_remote.countdown_br");
	CountDownTimer countDownTimer = null;	
	long timerValueOnInterval;
	long timerValueOnDestroy;
	long defaultTimerValue = 30*1000; //thirty seconds
	int retryLimit = 4;
	long elapsedTime = 0;
	int remainingMinutes = 0;
	long timerMillis = 0;
	long skipSeconds = 10;
	
	public void stopSleep(){
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		editor = preferences.edit();
		// Storing 0 makes a later resume ignore the interval value and use the value saved on
		// destroy.
		editor.putString("timerValueSavedOnInterval","0");
		editor.commit();
		countDownTimer.cancel();  
		this.stopForeground(true);
		this.stopSelf();
	}
	
	public void broadcastRemainingTime(){
		long totalSeconds = AppSettings.remainingMillis / 1000;
		// For 90500 ms this gives 90 whole seconds with 30 left over, so 1 + 1 = 2 minutes; 120000
		// ms gives exactly 2.
		int seconds = (int) totalSeconds%60;
		// round partial minutes up
		if(seconds != 0){
		remainingMinutes = (int) totalSeconds/60 + 1;
		}else{
			remainingMinutes = (int) totalSeconds/60;
		}
		countdownIntent.putExtra("countdown", ""+remainingMinutes);
		sendBroadcast(countdownIntent);		
}
	
	/** The notification of the running timer. */
	android.app.Notification timerNotification() {
		return new android.support.v4.app.NotificationCompat.Builder(this).setSmallIcon(R.drawable.noti)
				.setContentTitle(getString(R.string.app_name)).setContentText(getString(R.string.sleep_running)).build();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	@Override
	public void onCreate() {		 
		 super.onCreate();
         context = this;	         
	}
	
	  @Override
	   public int onStartCommand(Intent intent, int flags, int startId) {
		  preferences = PreferenceManager.getDefaultSharedPreferences(context);
		  editor = preferences.edit();
		  try{
		  timerMillis = (Integer.parseInt(intent.getExtras().getString("timerVal")) * 1000 * 60);
		  // A timer the user started runs in the foreground, so it lasts while the app is away.
		  startForeground(1, timerNotification());
		  } catch (Exception e){
			  // no timer value passed in: resume from the saved values
			  timerValueOnDestroy = Math.round(Long.parseLong
						(preferences.getString("timerValueSavedOnAppDestroy",""+defaultTimerValue))/1000f)*1000;
				// Both saved values are rounded to whole seconds. For example, an interval of
				// 125400 and a destroy value of 130000 become 125000 and 130000. The interval is
				// smaller, so the timer starts at 125000 - 10000 = 115000 ms.
				timerValueOnInterval = Math.round(Long.parseLong
						(preferences.getString("timerValueSavedOnInterval",""+defaultTimerValue))/1000f)*1000;
			  if (timerValueOnInterval != 0){
					if (timerValueOnInterval < timerValueOnDestroy){
						timerMillis = timerValueOnInterval - (skipSeconds*1000);
					}else{
						timerMillis = timerValueOnDestroy;
					}
				}else{
					timerMillis = timerValueOnDestroy;
				}
			  
		  }
		
			countDownTimer = new SleepCountdownTimer(this, timerMillis, 1000);
  		  	countDownTimer.start();
		 
	      return super.onStartCommand(intent, flags, startId);   
      }
	
	@Override
	public void onDestroy(){
		// The timer is null if onStartCommand never ran.
		if (countDownTimer != null) countDownTimer.cancel();
		super.onDestroy();
	}
}
