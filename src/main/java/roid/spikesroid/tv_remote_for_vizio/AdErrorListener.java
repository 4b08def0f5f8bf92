package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * When a native ad fails to load, this hides the native ad container and falls back to the banner
 * ad.
 */
class AdErrorListener extends AdListener {
	
	final ShareMedia media;
	
	AdErrorListener(ShareMedia ref){
		
		media = ref;
		
	}
	
    @Override
    public void onAdFailedToLoad(int errorCode) {
		   
 	   //Hide the native ad on error
 	   if(media.adTimer != null) media.adTimer.cancel();
 	   media.adContainer.setVisibility(View.GONE);
 	   
 	   //Attempt to display the banner ad
 	   media.loadBannerAd();
    	
    }
}
