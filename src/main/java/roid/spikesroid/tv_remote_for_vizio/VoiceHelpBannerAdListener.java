/*
 * Banner ad callbacks for VoiceHelp. Each failure is counted in the activity's bannerFailCount and
 * retried with the same adRequest. A successful load hides the native-ad placeholder, cancels the
 * refresh timer and slides the banner in. The state lives on VoiceHelp, so the count carries over
 * between retries for the activity's lifetime.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdListener;

class VoiceHelpBannerAdListener extends AdListener 
{
	VoiceHelp VHInstance;
	
	VoiceHelpBannerAdListener(VoiceHelp instance) 
	{
		VHInstance = instance;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) 
	{
		// Counts failures. Retries stop after AppSettings.maxAdRetries, and they are skipped while
		// resolveAdMode returns 0.
		VHInstance.bannerFailCount++;
		// For example, with maxAdRetries of 3, failures 1 to 3 each retry and the fourth stops.
		if(VHInstance.bannerFailCount <= AppSettings.maxAdRetries)
		{
			if(VHInstance.resolveAdMode()!=0)
			{
				VHInstance.adView.loadAd(VHInstance.adRequest);
			}
		}
	}

	@Override
	public void onAdLoaded() 
	{
		// A loaded banner replaces the native ad. Cancelling the timer keeps a native reload from
		// firing.
		VHInstance.adPlaceholder.setVisibility(View.GONE);
		if(VHInstance.loadTimer!=null)
		{
			VHInstance.loadTimer.cancel();
		}
		VHInstance.adView.setVisibility(View.VISIBLE);
		VHInstance.adView.startAnimation(AnimationUtils.loadAnimation(VHInstance,R.anim.slip_from_down));
		super.onAdLoaded();
	}
}
