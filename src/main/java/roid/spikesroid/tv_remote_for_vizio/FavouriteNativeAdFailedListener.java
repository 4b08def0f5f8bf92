/*
 * Switches from a native ad to a banner when the native ad fails. It stops the reload timer, hides
 * the native placeholder row and then calls loadBannerAd.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class FavouriteNativeAdFailedListener extends AdListener {
	
	final FavouriteChannels channels;

	FavouriteNativeAdFailedListener(FavouriteChannels channels2) {this.channels = channels2;}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		
		// The pending reload timer is cancelled so it cannot bring back a native ad after the
		// fallback banner is requested.
		if(channels.adReloadTimer != null)channels.adReloadTimer.cancel();
		
		 channels.adPlaceholderRow.setVisibility(View.GONE);
		 
		 channels.loadBannerAd();	
	}
	

}
