/*
 * Handles native content ads: picks ad_content_banner_white for layoutSelection "1" or "2" and
 * ad_content_banner_black for "3" or "4". populateContentAd fills the layout, it becomes the only
 * child of adPlaceholderRow, and a reload timer starts unless the activity is finishing.
 */
package roid.spikesroid.tv_remote_for_vizio;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

class NativeContentAdListener implements NativeContentAd.OnContentAdLoadedListener {
    final MainActivity activity;

    NativeContentAdListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd ad) {
        NativeContentAdView adView = null;
        if (RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")) {
            adView = (NativeContentAdView) activity.getLayoutInflater().inflate(R.layout.ad_content_banner_white, null);
        } else if (RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")) {
            adView = (NativeContentAdView) activity.getLayoutInflater().inflate(R.layout.ad_content_banner_black, null);
        }
        activity.populateContentAd(ad, adView);
        // Clearing first keeps a single ad in the row when loads repeat.
        activity.adPlaceholderRow.removeAllViews();
        activity.adPlaceholderRow.addView(adView);
        if (!activity.isFinishing()) {
            // Stored in pendingTask, the field BannerAdListener cancels once a banner ad loads.
            activity.pendingTask = new NativeAdReloadTimer(activity, activity.requestTimeoutMs, 1000L);
            activity.pendingTask.start();
        }
    }
}
