/*
 * When a native ad fails to load on the settings screen, it cancels any pending refresh timer so
 * no reload fires later. It then hides the ad row and calls loadAdView.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class SettingsNativeAdFailureListener extends AdListener{
    final FancySettings settings;

    SettingsNativeAdFailureListener(FancySettings settings){
        this.settings = settings;
    }

    @Override
    public void onAdFailedToLoad(int error) {
        if(settings.countdownTimer!=null) settings.countdownTimer.cancel();
        settings.adPlaceholderRow.setVisibility(View.GONE);
        settings.loadAdView();
    }

}
