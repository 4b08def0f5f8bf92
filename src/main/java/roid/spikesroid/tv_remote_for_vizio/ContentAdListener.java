/*
 * Handles a loaded native content ad on the settings screen. It inflates a large ad view, binds
 * the ad and replaces whatever the placeholder row held. It then starts a new AdCountdownTimer for
 * nativeAdRefreshMs, whose finish triggers the next ad load, so ads keep refreshing while the
 * screen is open.
 */
package roid.spikesroid.tv_remote_for_vizio;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

class ContentAdListener implements NativeContentAd.OnContentAdLoadedListener {
    final FancySettings settings;

    ContentAdListener(FancySettings settings){
        this.settings = settings;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd contentAd) {

        NativeContentAdView adView = null;

        // Layout choices "1" and "2" use the white view; "3" and "4" use the black one.
        if(RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")) {adView = (NativeContentAdView) settings.getLayoutInflater().inflate(R.layout.ad_content_big_white, null); }
        else if(RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")) {adView = (NativeContentAdView) settings.getLayoutInflater().inflate(R.layout.ad_content_big_black, null); }

        settings.bindContentAd(contentAd, adView);
        settings.adPlaceholderRow.removeAllViews();
        settings.adPlaceholderRow.addView(adView);

        if(!settings.isFinishing()) {
            settings.countdownTimer = new AdCountdownTimer(settings, settings.nativeAdRefreshMs, 1000);
            settings.countdownTimer.start();
        }
    }
}
