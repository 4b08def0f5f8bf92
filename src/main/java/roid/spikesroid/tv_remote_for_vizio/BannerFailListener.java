/*
 * Handles a failed banner load on VoiceHelp by stopping any pending loadTimer, hiding the ad
 * placeholder, and requesting a banner again.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class BannerFailListener extends AdListener 
{
	VoiceHelp VHInstance;
	
	BannerFailListener(VoiceHelp instance) 
	{
		VHInstance = instance;
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) 
	{
		// The null check means cancel runs only on a timer that exists.
		if(VHInstance.loadTimer!=null)
		{
			VHInstance.loadTimer.cancel();
		}
		VHInstance.adPlaceholder.setVisibility(View.GONE);

		VHInstance.loadBannerAd();
	}
}
