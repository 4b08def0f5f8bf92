/*
 * AdListener for VoiceCmd's native ad request that falls back to a banner when the request fails.
 * It shares idleTimer and adPlaceholderRow with VoiceInstallAdLoadedListener, which sets them on
 * success. The null check covers a failure that arrives before any load has created a timer.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class VoiceNativeAdFailedListener extends AdListener {
    final VoiceCmd voiceCmd;

    VoiceNativeAdFailedListener(VoiceCmd voiceCmd) {
        this.voiceCmd = voiceCmd;
    }

    @Override
        public void onAdFailedToLoad(int error) {
            // When a native ad fails, its idle timer is stopped, the placeholder is hidden and a
            // banner ad is requested instead.
            if (voiceCmd.idleTimer != null) {voiceCmd.idleTimer.cancel();}
            voiceCmd.adPlaceholderRow.setVisibility(View.GONE);
            voiceCmd.loadBannerAd();

        }
    }
