/*
 * App-install counterpart of VoiceHelpContentAdLoadedListener. It picks the white or black install
 * layout from RemoteConfig.layoutSelection, fills it through the static
 * VoiceHelp.populateAppInstallAdFor, replaces adPlaceholder's content and shows it. Every load
 * stores a fresh AdRetryTimer in VHInstance.loadTimer, so ad loads and timer runs alternate until
 * the activity finishes.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

/**
 * Shows a loaded app-install ad in VoiceHelp's placeholder and schedules the next refresh.
 */
class VoiceHelpInstallAdLoadedListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener 
{
	VoiceHelp VHInstance;

	VoiceHelpInstallAdLoadedListener(VoiceHelp instance) 
	{
		VHInstance = instance;
	}

	@Override
	public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) 
	{
		NativeAppInstallAdView appInstallAdView = null;
		// Theme modes 1 and 2 use the white layout, and 3 and 4 use the black one.
		if(RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2"))
		{
			appInstallAdView = (NativeAppInstallAdView) VHInstance.getLayoutInflater().inflate(R.layout.ad_install_banner_white, null);
		}
		else if(RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4"))
		{
			appInstallAdView = (NativeAppInstallAdView) VHInstance.getLayoutInflater().inflate(R.layout.ad_install_banner_black, null);
		}

		// This static helper takes the activity as an explicit argument, unlike populateContentAd
		// on the content-ad path.
		VoiceHelp.populateAppInstallAdFor(VHInstance, appInstallAd, appInstallAdView);
		// Removing the old views first leaves exactly one ad child after each refresh.
		VHInstance.adPlaceholder.removeAllViews();
		VHInstance.adPlaceholder.addView(appInstallAdView);
		VHInstance.adPlaceholder.setVisibility(View.VISIBLE);
		// A new timer starts only while the activity is alive, so closing the screen ends the
		// refresh loop.
		if(!VHInstance.isFinishing())
		{
			// The timer runs for adRefreshInterval with a 1000 ms tick. The stored reference is
			// the one VoiceHelpBannerAdListener cancels.
			VHInstance.loadTimer = new AdRetryTimer(VHInstance,VHInstance.adRefreshInterval,1000);
			VHInstance.loadTimer.start();
		}
	}
}
