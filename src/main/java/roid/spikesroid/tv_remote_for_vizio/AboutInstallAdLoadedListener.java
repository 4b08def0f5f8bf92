/*
 * Shows a loaded native app-install ad on the About screen the same way
 * AboutContentAdLoadedListener shows content ads. It chooses a themed layout, lets About populate
 * it and makes it the placeholder's single child. Unless About is finishing, it then starts a
 * fresh AboutTimer and stores it in cancelableTask.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

/**
 * Puts a loaded install ad on the About screen, then starts an AboutTimer.
 */
class AboutInstallAdLoadedListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {

    final About activity;

    AboutInstallAdLoadedListener(About about) {
        this.activity = about;
    }

    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
        NativeAppInstallAdView adView = null;
        // layoutType "1"/"2" use the white layout, "3"/"4" the black one; other values leave
        // adView null.
        if (RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")) {
            adView = (NativeAppInstallAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_install_banner_white, null);
        } else if (RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")) {
            adView = (NativeAppInstallAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_install_banner_black, null);
        }
        // About fills the inflated view with the ad's assets before the view is placed in the
        // placeholder.
        this.activity.populateAppInstallAd(appInstallAd, adView);
        // Clearing first keeps only one ad in the placeholder.
        this.activity.adPlaceholder.removeAllViews();
        this.activity.adPlaceholder.addView(adView);
        this.activity.adPlaceholder.setVisibility(View.VISIBLE);
        // A finishing activity gets no new timer.
        if (!this.activity.isFinishing()) {
            // The reference is overwritten on every load, so cancelableTask always names the
            // newest timer, which is the one a later banner load cancels.
            this.activity.cancelableTask = new AboutTimer(this.activity, this.activity.adRefreshInterval, 1000);
            this.activity.cancelableTask.start();
        }
    }
}
