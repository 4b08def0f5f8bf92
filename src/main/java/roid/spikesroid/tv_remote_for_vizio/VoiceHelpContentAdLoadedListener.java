/*
 * Native content-ad callback for VoiceHelp. It inflates an ad view themed by
 * RemoteConfig.layoutSelection, fills it through populateContentAd, swaps it into adPlaceholder
 * and arms an AdRetryTimer with adRefreshInterval and a 1000 ms tick. Each loaded ad therefore
 * starts the next countdown. VoiceHelpBannerAdListener cancels that same loadTimer when a banner
 * loads instead.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

/**
 * Shows a loaded content ad in VoiceHelp's placeholder and schedules the next refresh through
 * AdRetryTimer.
 */
class VoiceHelpContentAdLoadedListener implements NativeContentAd.OnContentAdLoadedListener 
{
	VoiceHelp VHInstance;
	
	VoiceHelpContentAdLoadedListener(VoiceHelp instance) 
	{
		VHInstance = instance;
	}
	
	@Override
	public void onContentAdLoaded(NativeContentAd contentAd) 
	{
		NativeContentAdView contentAdView = null;
		// Theme modes 1 and 2 pick the white layout, and 3 and 4 pick the black one.
		if(RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2"))
		{
			contentAdView = (NativeContentAdView) VHInstance.getLayoutInflater().inflate(R.layout.ad_content_banner_white, null);
		}
		else if(RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4"))
		{
			contentAdView = (NativeContentAdView) VHInstance.getLayoutInflater().inflate(R.layout.ad_content_banner_black, null);
		}

		VHInstance.populateContentAd(contentAd, contentAdView);
		// Clearing first keeps only the newest ad in the placeholder, even when refreshes arrive
		// repeatedly.
		VHInstance.adPlaceholder.removeAllViews();
		VHInstance.adPlaceholder.addView(contentAdView);
		VHInstance.adPlaceholder.setVisibility(View.VISIBLE);
		// No new timer starts once the activity is finishing, which ends the refresh cycle.
		if(!VHInstance.isFinishing())
		{
			// The timer is stored on VoiceHelp rather than locally, so the banner listener's
			// onAdLoaded can reach and cancel it.
			VHInstance.loadTimer = new AdRetryTimer(VHInstance,VHInstance.adRefreshInterval,1000);
			VHInstance.loadTimer.start();
		}
	}
}
