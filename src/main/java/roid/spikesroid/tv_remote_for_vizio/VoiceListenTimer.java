/*
 * CountDownTimer that acts only at the end. onTick does nothing, and onFinish calls
 * finishActivity(1) on VoiceCmd, which limits how long an activity started for result with request
 * code 1 stays open.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.CountDownTimer;

/**
 * When the countdown ends, finishes any activity VoiceCmd started with request code 1.
 */
public class VoiceListenTimer extends CountDownTimer 
{
	VoiceCmd VCInstance;
	
	public VoiceListenTimer(VoiceCmd instance,long millisInFuture, long countDownInterval) 
	{
		super(millisInFuture, countDownInterval);
		VCInstance = instance;
	}

	@Override
	public void onFinish() 
	{
		VCInstance.finishActivity(1);
	}

	@Override
	public void onTick(long arg0) 
	{
	}
}
