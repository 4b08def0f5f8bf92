/*
 * Keeps retrying the banner ad after load failures and, once one loads, swaps the ad container out
 * for the banner.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdRetryListener extends AdListener {
	
	final ShareMedia media;
	
	AdRetryListener(ShareMedia ref){
		
		media = ref;
		
	}
	
    @Override
    public void onAdFailedToLoad(int error) {
    	
		   media.adFailCount++;
		   // The count is bumped before the check, so counting from 0 a maxAdRetries of 3 allows
		   // three reloads; no reload is tried while getConnectionType() returns 0.
		   if(media.adFailCount <= AppSettings.maxAdRetries && media.getConnectionType() != 0){
			   
			   media.bannerAdView.loadAd(media.adRequest);
			   
		   }
    	
    }
    
    @Override
    public void onAdLoaded() {
    	
    	media.adContainer.setVisibility(View.GONE);
    	
		if(media.adTimer != null) media.adTimer.cancel();
		media.bannerAdView.setVisibility(View.VISIBLE);  
          
      
        super.onAdLoaded(); 
        
    }    
}
