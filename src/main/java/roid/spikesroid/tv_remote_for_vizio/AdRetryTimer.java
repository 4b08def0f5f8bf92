/*
 * When the countdown ends, asks VoiceHelp to load a native ad unless that activity is finishing.
 * Ticks do nothing.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.CountDownTimer;

public class AdRetryTimer extends CountDownTimer 
{
	VoiceHelp VHInstance;
	
	public AdRetryTimer(VoiceHelp instance,long millisInFuture, long countDownInterval) 
	{
		super(millisInFuture, countDownInterval);
		VHInstance = instance;
	}

	@Override
	public void onFinish() 
	{
		// Skips the load once VoiceHelp is closing.
		if(!VHInstance.isFinishing())
		{
			VHInstance.loadNativeAd();
		}
	}

	@Override
	public void onTick(long arg0) 
	{
	}
}
