package com.google.android.gms.common.stats;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.b.wv;
import com.google.android.gms.b.xa;

import java.util.List;

public class WakeLockTracker {

	// log tag
	private static String TAG = "WakeLockTracker";
	// shared instance
	private static WakeLockTracker instance = new WakeLockTracker();
	// cached logging level, read on first use
	private static Integer logLevel;
	
	/**
	 * The level is read once and cached in logLevel, so a later change to it is not seen by this process.
	 * Logging runs for any level other than f.b.
	 */
	private static boolean isLoggingOn(Context context){
		if(logLevel == null){
			logLevel = readLogLevel();
		}
		return logLevel != f.b;
	}
	/**
	 * Every fallback returns f.b, which turns logging off through the check in isLoggingOn(Context).
	 */
	private static int readLogLevel(){
		int level;
		try{
		if(wv.a()){
				level = (Integer) e.wakeLocksLevel.c();
			}else{
				level = f.b;
			}
		}catch(SecurityException e){
			level = f.b;
		}
		return level;
	}
	public static WakeLockTracker getInstance(){
		return instance;
	}
	/**
	 * Same as the overload below, with a timeout of 0.
	 */
	public void registerEvent(Context context,String key, int eventType, String wakeLockName, String secondaryName, int flags, List list){
		registerEvent(context, key, eventType, wakeLockName, secondaryName, flags, list, 0L);
	}
	public void registerEvent(Context context, String key, int eventtype, String wakeLockName, String secondaryName, int flags, List list, long timeout){
		if(isLoggingOn(context)){
			// A null or empty key is logged as an error and no event is sent.
			if(TextUtils.isEmpty(key)){
				Log.e(TAG, "missing wakeLock key. " + key);
			}else{
				long currenttime = System.currentTimeMillis();
				// only these event types are logged
				if (7 == eventtype || 8 == eventtype || 10 == eventtype || 11 == eventtype)
	            {
					WakeLockEvent wakeLockEvent = 
	                      new WakeLockEvent(currenttime, eventtype, wakeLockName, flags, list, key, 
	                      SystemClock.elapsedRealtime(), 
	                      xa.a(context), secondaryName, 
	                      context.getPackageName(), xa.b(context), 
	                      timeout);
			           // Any failure to start the logging service is caught and logged here, so
			           // callers never see it.
			           try
			           {
			        	   context.startService(new Intent().setComponent(f.a).
			        			   putExtra("com.google.android.gms.common.stats.EXTRA_LOG_EVENT", wakeLockEvent));
			           }
			           catch (Exception e)
			           {
			             Log.wtf(TAG, e);
			           }
	            }
			}
		}
	}
}
