/*
 * When the countdown expires, asks VoiceCmd to load a native ad unless that activity is finishing.
 * Ticks do nothing.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.CountDownTimer;

public class IdleTimer extends CountDownTimer 
{
	VoiceCmd VCInstance;
	
	public IdleTimer(VoiceCmd instance, long millisInFuture, long countDownInterval) 
	{
		super(millisInFuture, countDownInterval);
		VCInstance = instance;
	}

	@Override
	public void onFinish() 
	{
		// Skips the load once VoiceCmd is closing.
		if(!VCInstance.isFinishing())
		{
			VCInstance.loadNativeAd();
		}
	}

	@Override
	public void onTick(long arg0) 
	{
	}
}
