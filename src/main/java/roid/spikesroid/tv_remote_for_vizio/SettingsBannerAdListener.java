/*
 * Banner ad callbacks for FancySettings: a failure counts toward a retry limit and reloads the
 * same request, and a load swaps the placeholder row for the banner with a slide-up animation.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdListener;

class SettingsBannerAdListener extends AdListener {
    final FancySettings settings;

    SettingsBannerAdListener(FancySettings settings){
        this.settings = settings;
    }

    @Override
    public void onAdFailedToLoad(int error) {
        // The failure count is never reset here. adView.loadAd(adRequest) is called again only while
        // the count is at most AppSettings.maxAdRetries and getFeatureState() is nonzero.
        settings.bannerFailCount++;
        // Example: with maxAdRetries 3, failures one to three each reload and the fourth stops.
        if(settings.bannerFailCount <=AppSettings.maxAdRetries && settings.getFeatureState()!=0) settings.adView.loadAd(settings.adRequest);
    }

    @Override
    public void onAdLoaded() {
        // Hiding the placeholder and cancelling its countdown keeps a native reload from firing
        // while the banner is shown.
        settings.adPlaceholderRow.setVisibility(View.GONE);
        if(settings.countdownTimer!=null) settings.countdownTimer.cancel();
        settings.adView.setVisibility(View.VISIBLE);
        // The animation replays on every load, reloads included.
        Animation slipFromDown = AnimationUtils.loadAnimation(settings, R.anim.slip_from_down);
        settings.adView.startAnimation(slipFromDown);
        super.onAdLoaded();
    }
}
