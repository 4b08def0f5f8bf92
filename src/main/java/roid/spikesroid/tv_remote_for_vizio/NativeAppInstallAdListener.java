/*
 * Shows a loaded native app-install ad in the activity's placeholder row and starts a reload timer
 * for it. The white layout is used for layoutSelection "1" or "2" and the black one for "3" or
 * "4". populateAppInstallAd fills the layout, and it then replaces whatever the row held.
 */
package roid.spikesroid.tv_remote_for_vizio;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

class NativeAppInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final MainActivity activity;

    NativeAppInstallAdListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
        // Stays null when layoutSelection is none of "1" to "4".
        NativeAppInstallAdView adView = null;
        if (RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")) {
            adView = (NativeAppInstallAdView) activity.getLayoutInflater().inflate(R.layout.ad_install_banner_white, null);
        } else if (RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")) {
            adView = (NativeAppInstallAdView) activity.getLayoutInflater().inflate(R.layout.ad_install_banner_black, null);
        }
        activity.populateAppInstallAd(ad, adView);
        activity.adPlaceholderRow.removeAllViews();
        activity.adPlaceholderRow.addView(adView);
        if (!activity.isFinishing()) {
            // Kept in pendingTask so BannerAdListener can cancel it when a banner loads; it runs
            // for requestTimeoutMs with a 1000 ms interval.
            activity.pendingTask = new NativeAdReloadTimer(activity, activity.requestTimeoutMs, 1000L);
            activity.pendingTask.start();
        }
    }
}
