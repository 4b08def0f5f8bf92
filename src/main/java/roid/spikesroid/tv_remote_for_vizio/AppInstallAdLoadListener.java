/*
 * Receives a loaded native app install ad, inflates a white or black install banner for the
 * current layout selection, has the remote fill it, and shows it as the only view in the ad
 * placeholder. It then stores a fresh countdown in the remote's idleTimer field, the timer that
 * AdLoadListener and AdFailureListener cancel.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

class AppInstallAdLoadListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {

    final CustomRemote remote;

    AppInstallAdLoadListener(CustomRemote customRemote) {
        this.remote = customRemote;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
        NativeAppInstallAdView adView = null;
        // Selections "1" and "2" pick the white layout and "3" and "4" the black one; any other
        // value leaves adView null, and that null is what reaches populateInstallAd and addView.
        if (RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")) {
            adView = (NativeAppInstallAdView) remote.getLayoutInflater().inflate(R.layout.ad_install_banner_white, null);
        } else if (RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")) {
            adView = (NativeAppInstallAdView) remote.getLayoutInflater().inflate(R.layout.ad_install_banner_black, null);
        }
        remote.populateInstallAd(ad, adView);
        remote.adPlaceholder.removeAllViews();
        remote.adPlaceholder.addView(adView);
        remote.adPlaceholder.setVisibility(View.VISIBLE);
        // The idle timer starts only while the activity is not finishing; it runs for timeoutLong
        // with 1-second ticks.
        if (remote.isFinishing() != true) {
            remote.idleTimer = new RemoteCountdownTimer(remote, remote.timeoutLong, 1000L);
            remote.idleTimer.start();
        }
    }

}
