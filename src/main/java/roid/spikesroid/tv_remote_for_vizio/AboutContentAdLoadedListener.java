/*
 * Shows a loaded native content ad on the About screen. It picks a white or black layout from
 * RemoteConfig.layoutSelection, lets About fill that layout, and makes it the only child of
 * adPlaceholder. It then starts an AboutTimer and stores it in About.cancelableTask.
 * AboutBannerAdListener cancels that same field when a banner loads, so the two ad paths share it.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

class AboutContentAdLoadedListener implements NativeContentAd.OnContentAdLoadedListener {

    final About about;

        AboutContentAdLoadedListener(About about) {
            this.about = about;
        }

        /**
         * Called each time a new content ad is loaded.
         * Replaces any existing advert with this new one.
         * @param contentAd the advert to show
         */
    @Override
    public void onContentAdLoaded(NativeContentAd contentAd) {
            // Stays null when layoutSelection is none of "1" to "4", and that null is what
            // populateContentAd and addView then receive.
            NativeContentAdView contentAdView = null;
            //inflate the relevant view according to the theme mode selected on the settings
            if (RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")) {
                contentAdView = (NativeContentAdView) about.getLayoutInflater()
                        .inflate(R.layout.ad_content_banner_white, null);
            } else if (RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")) {
                contentAdView = (NativeContentAdView) about.getLayoutInflater()
                        .inflate(R.layout.ad_content_banner_black, null);
            }
            about.populateContentAd(contentAd, contentAdView);
            // Clearing the placeholder first keeps only one ad view inside it after each reload.
            about.adPlaceholder.removeAllViews();
            about.adPlaceholder.addView(contentAdView);
            about.adPlaceholder.setVisibility(View.VISIBLE);

            //start the refresh timer with the interval set on About.adRefreshInterval
            if (!about.isFinishing()) {
                // Each load overwrites cancelableTask with a new timer, and the previous reference
                // is not cancelled here.
                about.cancelableTask = new AboutTimer(about, about.adRefreshInterval, 1000L);
                about.cancelableTask.start();
            }
        }
    }
