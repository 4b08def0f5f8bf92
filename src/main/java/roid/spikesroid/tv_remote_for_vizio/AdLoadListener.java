package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {

    final CustomRemote remote;

    AdLoadListener(CustomRemote customRemote) {
        this.remote = customRemote;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Retries the same request while failures stay at or under maxAdRetries and getAdVariant
        // is non-zero; a limit of 3 allows three retries.
        remote.timeoutCount++;
        if ((remote.timeoutCount <= AppSettings.maxAdRetries) && (remote.getAdVariant() != 0)) remote.adView.loadAd(remote.adRequest);
    }

    @Override
    public void onAdLoaded() {
        // The banner replaces the native placeholder, and the idle timer stops.
        remote.adPlaceholder.setVisibility(View.GONE);
        if (remote.idleTimer != null) remote.idleTimer.cancel();
        remote.adView.setVisibility(View.VISIBLE);
        new AnimationUtils();
        remote.adView.startAnimation(AnimationUtils.loadAnimation(remote, R.anim.slip_from_down));
        super.onAdLoaded();
    }

}
