/*
 * Runs each time an app-install ad loads for the favourite-channels screen. It picks a white
 * banner for layout choice "1" or "2" and a black one for "3" or "4", fills it and swaps it into
 * the row. The reload timer runs for channels.refreshDelay ms, so every load schedules the next
 * refresh.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

/**
 * Shows a native app-install banner in the FavouriteChannels placeholder row and makes the row
 * visible. It then starts FavouriteAdReloadTimer.
 */
class FavouriteInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final FavouriteChannels channels;

    FavouriteInstallAdListener(FavouriteChannels channels){
        this.channels = channels;
    }
    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {

        NativeAppInstallAdView adView = null;

        if(RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")) {adView = (NativeAppInstallAdView) channels.getLayoutInflater().inflate(R.layout.ad_install_banner_white, null); }
        else if(RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")) {adView = (NativeAppInstallAdView) channels.getLayoutInflater().inflate(R.layout.ad_install_banner_black, null); }

        channels.populateAppInstallAd(appInstallAd, adView);
        channels.adPlaceholderRow.removeAllViews();
        channels.adPlaceholderRow.addView(adView);
        // The row becomes visible only once a filled ad view is in place.
        channels.adPlaceholderRow.setVisibility(View.VISIBLE);

        if (!channels.isFinishing()) {
            // Each load replaces the timer reference. No timer starts once the screen is
            // finishing, which ends the reload cycle.
            channels.adReloadTimer = new FavouriteAdReloadTimer(channels,channels.refreshDelay,1000);
            channels.adReloadTimer.start();
        }
    }
}
