/*
 * When a banner ad fails to load, cancels any running idle timer, hides the ad placeholder row and
 * asks the remote to load a banner ad again.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdFailureListener extends AdListener {

    final CustomRemote remote;

    AdFailureListener(CustomRemote customRemote) {
        this.remote = customRemote;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (remote.idleTimer != null) remote.idleTimer.cancel();
        remote.adPlaceholder.setVisibility(View.GONE);
        remote.loadBannerAd();
    }

}
