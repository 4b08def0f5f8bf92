/*
 * Handles load results of the banner that FavouriteChannels shows in place of a native ad. A
 * failure increments the shared bannerFailCount and resends the stored request while retries
 * remain. A success hides the native placeholder row, stops the native reload timer and slides the
 * banner into view.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class FavouriteBannerAdListener extends AdListener {
	
	final FavouriteChannels channels;

	FavouriteBannerAdListener(FavouriteChannels channels2) {this.channels = channels2;}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		
		// bannerFailCount counts failures, and the same request is repeated only while that count is at
		// most maxAdRetries and the ad mode is not 0.
		channels.bannerFailCount ++;
		
		// For example, with maxAdRetries at 3, failures one to three retry and the fourth stops.
		if(channels.bannerFailCount <= AppSettings.maxAdRetries && channels.getAdMode() != 0){
		
		// This reuses channels.adRequest rather than building a new request, so every retry sends
		// the same request object.
		channels.adView.loadAd(channels.adRequest);//try again
		
		}
	}
	
	@Override
	public void onAdLoaded() {

		// The banner replaces the native ad row, and cancelling the timer keeps a native reload
		// from covering it.
		channels.adPlaceholderRow.setVisibility(View.GONE);
		
		if(channels.adReloadTimer != null)channels.adReloadTimer.cancel();
		
    	channels.adView.setVisibility(View.VISIBLE);
    	
    	final AdView adView = channels.adView; 
    	
    	// The animation is loaded with the activity as context on each successful load, so every
    	// load plays a fresh slip_from_down animation.
    	final Animation myFadeInAnimation = AnimationUtils.loadAnimation(
    			channels, R.anim.slip_from_down);
    	
    	adView.startAnimation(myFadeInAnimation);
    	
        super.onAdLoaded();
    }
}
