/*
 * Ad listener for the native ad request that, when loading fails, gives up the native path and
 * switches to a banner using state held on MainActivity.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class MainNativeAdFailureListener extends AdListener {
    final MainActivity activity;

    MainNativeAdFailureListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // Cancels the native countdown if one started, hides the row, then falls back
        // to a banner.
        if (activity.pendingTask != null) {
            // pendingTask can be null if the failure arrives before any countdown was scheduled,
            // hence the check.
            activity.pendingTask.cancel();
        }
        activity.adPlaceholderRow.setVisibility(View.GONE);
        activity.setupBannerAd();
    }
}
