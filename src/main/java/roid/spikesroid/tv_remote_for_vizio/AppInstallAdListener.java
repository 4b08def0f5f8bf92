/*
 * Handles a loaded native app-install ad on the settings screen. It inflates a large ad view,
 * binds the ad into it and puts it in the placeholder row in place of any earlier ad. It then
 * starts a fresh AdCountdownTimer for nativeAdRefreshMs, and that timer's finish loads ads again,
 * so each load schedules the next one while the screen is open.
 */
package roid.spikesroid.tv_remote_for_vizio;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

class AppInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final FancySettings settings;

    AppInstallAdListener(FancySettings settings){
        this.settings = settings;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {

        NativeAppInstallAdView adView = null;

        // Layout choices "1" and "2" get the white ad view; "3" and "4" get the black one.
        if(RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")) {adView = (NativeAppInstallAdView) settings.getLayoutInflater().inflate(R.layout.ad_install_big_white, null); }
        else if(RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")) {adView = (NativeAppInstallAdView) settings.getLayoutInflater().inflate(R.layout.ad_install_big_black, null); }

        settings.bindAppInstallAd(appInstallAd, adView);
        settings.adPlaceholderRow.removeAllViews();
        settings.adPlaceholderRow.addView(adView);

        if(!settings.isFinishing()) {
            settings.countdownTimer = new AdCountdownTimer(settings, settings.nativeAdRefreshMs, 1000);
            settings.countdownTimer.start();
        }
    }
}
