package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
    final MainActivity activity;

    BannerAdListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // bannerAdFailures counts banner failures. Requests repeat while it is at most maxAdRetries
        // and the network state is nonzero.
        activity.bannerAdFailures++;
        if (activity.bannerAdFailures <= AppSettings.maxAdRetries && activity.networkState() != 0) {
            activity.adView.loadAd(activity.adRequest);
        }
    }

    @Override
    public void onAdLoaded() {
        // On success, hides the native row, cancels its countdown, then shows the
        // banner sliding up.
        activity.adPlaceholderRow.setVisibility(View.GONE);
        if (activity.pendingTask != null) {
            activity.pendingTask.cancel();
        }
        activity.adView.setVisibility(View.VISIBLE);
        activity.adView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slip_from_down));
        super.onAdLoaded();
    }
}
