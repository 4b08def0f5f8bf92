/*
 * Native content ad callback for VoiceCmd. It inflates a white or black banner layout chosen by
 * RemoteConfig.layoutSelection and has VoiceCmd fill it from the ad. It then makes that view the
 * only child of adPlaceholderRow, shows the row, and starts a fresh IdleTimer with idleLimit.
 * VoiceBannerAdListener hides this same row and cancels the same idleTimer field when a banner
 * loads.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

class VoiceContentAdLoadedListener implements NativeContentAd.OnContentAdLoadedListener{
    final VoiceCmd voiceCmd;

    VoiceContentAdLoadedListener(VoiceCmd voiceCmd) {
        this.voiceCmd = voiceCmd;
    }

    @Override
        public void onContentAdLoaded(
                NativeContentAd contentAd) {

            NativeContentAdView adView = null;

            // adTheme "1" or "2" selects the white layout, and "3" or "4" the black one. Any other
            // value leaves adView null for the calls below.
            if(!RemoteConfig.layoutSelection.equals("1") && !RemoteConfig.layoutSelection.equals("2")) {

                if(RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")){

                    // Inflated with no parent, so the view gets its layout parameters from
                    // adPlaceholderRow only when it is added.
                    adView = (NativeContentAdView) voiceCmd.getLayoutInflater().inflate(R.layout.ad_content_banner_black, null);

                }

            }else{

                adView = (NativeContentAdView) voiceCmd.getLayoutInflater().inflate(R.layout.ad_content_banner_white, null);

            }

            // The ad's content is bound to the view before the view is attached to the row.
            voiceCmd.populateContentAd(contentAd, adView);
            // The new ad replaces whatever the placeholder held.
            voiceCmd.adPlaceholderRow.removeAllViews();
            voiceCmd.adPlaceholderRow.addView(adView);
            voiceCmd.adPlaceholderRow.setVisibility(View.VISIBLE);

            // A new idle timer with a 1000 ms step is started on each load, unless the activity is
            // finishing.
            if (!voiceCmd.isFinishing())
            {
                // Each load assigns a new timer to the shared idleTimer field, which the banner
                // listener cancels when a banner arrives.
                voiceCmd.idleTimer = new IdleTimer(voiceCmd,voiceCmd.idleLimit,1000L);
                voiceCmd.idleTimer.start();
            }
        }
    }
