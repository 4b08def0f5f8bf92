// Stand-in for Google Mobile Ads' InterstitialAd: a load ends in no fill, so it is never loaded and never shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdRequest.answerNoFill(() -> adListener);
    }

    public boolean isLoaded() {
        // Always false, unlike the real SDK, since no load succeeds.
        return false;
    }

    public void show() {
    }
}
