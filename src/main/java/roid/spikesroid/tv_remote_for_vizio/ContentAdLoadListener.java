/*
 * Receives a loaded native content ad, inflates the white or black content banner for the current
 * layout selection, has the remote populate it and shows it as the only view in the ad
 * placeholder. It then stores a fresh countdown in the remote's idleTimer field, which
 * AdLoadListener and AdFailureListener cancel.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

class ContentAdLoadListener implements NativeContentAd.OnContentAdLoadedListener {

    final CustomRemote remote;

    ContentAdLoadListener(CustomRemote customRemote) {
        this.remote = customRemote;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        NativeContentAdView myAdView = null;
        if (RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")) {
            myAdView = (NativeContentAdView) remote.getLayoutInflater().inflate(R.layout.ad_content_banner_white, null);
        } else if (RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")) {
            myAdView = (NativeContentAdView) remote.getLayoutInflater().inflate(R.layout.ad_content_banner_black, null);
        }
        remote.populateContentAd(nativeContentAd, myAdView);
        // Clearing first drops any ad shown earlier, so each load replaces the placeholder's
        // content instead of stacking views.
        remote.adPlaceholder.removeAllViews();
        remote.adPlaceholder.addView(myAdView);
        remote.adPlaceholder.setVisibility(View.VISIBLE);
        // The idle timer starts only while the activity is not finishing; it runs for timeoutLong
        // with 1-second ticks.
        if (remote.isFinishing() != true) {
            remote.idleTimer = new RemoteCountdownTimer(remote, remote.timeoutLong, 1000L);
            remote.idleTimer.start();
        }
    }

}
