/*
 * Banner ad listener for VoiceCmd. A failed load is retried with the same adRequest while the
 * failure count and network check allow it. A successful load hides the native placeholder row,
 * cancels the idle timer and slides the banner in. All state it touches lives on VoiceCmd and is
 * shared with the native ad listener.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdListener;

class VoiceBannerAdListener extends AdListener {
    final VoiceCmd voiceCmd;

    VoiceBannerAdListener(VoiceCmd voiceCmd) {
        this.voiceCmd = voiceCmd;
    }

    @Override
        public void onAdFailedToLoad(int error) {
            // The count is never reset here. For example, a maxAdRetries of 3 allows three reloads
            // in total, and only while getNetworkState() is not 0.
            voiceCmd.bannerFailCount = voiceCmd.bannerFailCount +1;
            if(voiceCmd.bannerFailCount <=AppSettings.maxAdRetries && voiceCmd.getNetworkState() !=0){voiceCmd.adView.loadAd(voiceCmd.adRequest);}

        }

        @Override
        public void onAdLoaded() {
            // A loaded banner hides the native placeholder and stops its idle timer.
            voiceCmd.adPlaceholderRow.setVisibility(View.GONE);
            // This idleTimer is the one VoiceContentAdLoadedListener starts when it places a
            // native ad, so it is cancelled only if one exists.
            if (voiceCmd.idleTimer != null) {voiceCmd.idleTimer.cancel();}
            // The banner is made visible before its slide-in animation starts.
            voiceCmd.adView.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(voiceCmd,R.anim.slip_from_down);
            voiceCmd.adView.startAnimation(anim);
            super.onAdLoaded();
        }
    }
