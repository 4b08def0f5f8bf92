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
        activity.menuState++;
        if (activity.menuState <= AppSettings.maxAdRetries && activity.getLayoutMode() != 0) {
            activity.adBanner.loadAd(activity.adView3);
        }
    }

    public void onAdLoaded() {
        activity.adBanner.setVisibility(View.VISIBLE);
        super.onAdLoaded();
    }
}
