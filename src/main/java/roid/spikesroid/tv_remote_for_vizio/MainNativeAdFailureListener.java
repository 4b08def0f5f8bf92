package roid.spikesroid.tv_remote_for_vizio;

import com.google.android.gms.ads.AdListener;

class MainNativeAdFailureListener extends AdListener {
    final MainActivity activity;

    MainNativeAdFailureListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // Cancels the native countdown if one started, hides the row (8 is GONE), then falls back
        // to a banner.
        if (activity.pendingTask != null) {
            activity.pendingTask.cancel();
        }
        activity.adPlaceholderRow.setVisibility(8);
        activity.setupBannerAd();
    }
}
