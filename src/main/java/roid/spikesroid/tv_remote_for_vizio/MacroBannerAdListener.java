/*
 * Drives the macro grid's banner. A loaded ad makes it visible, and a failed load asks again with
 * the same macroAdRequest while the failures stay within AppSettings.maxAdRetries and
 * networkState() reports a connection.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class MacroBannerAdListener extends AdListener {

    final MainActivity activity;

    MacroBannerAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onAdFailedToLoad(int errorCode) {
        // Failures are counted and never reset here; with maxAdRetries 3, only failures one to
        // three call adBanner.loadAd again.
        activity.macroAdFailures++;
        // Without a connection the failure is still counted, so a retry used up then is not given
        // back later.
        if (activity.macroAdFailures <= AppSettings.maxAdRetries && activity.networkState() != 0) {
            activity.adBanner.loadAd(activity.macroAdRequest);
        }
    }

    public void onAdLoaded() {
        activity.adBanner.setVisibility(View.VISIBLE);
        super.onAdLoaded();
    }
}
