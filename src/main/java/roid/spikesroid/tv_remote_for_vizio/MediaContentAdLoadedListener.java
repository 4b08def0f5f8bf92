/*
 * Handles a loaded native content ad for ShareMedia the same way the app-install listener handles
 * its ad: inflate the white content layout, fill it with populateContentAd, make it the sole
 * visible child of adContainer and start a FinishTimer. contentAdView and adTimer live on
 * ShareMedia, so whichever ad loads last owns the container and the timer.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

class MediaContentAdLoadedListener implements NativeContentAd.OnContentAdLoadedListener {

	final ShareMedia media;
	
	MediaContentAdLoadedListener(ShareMedia ref){
		
		media = ref;
		
	}
	
	  @Override
      public void onContentAdLoaded(NativeContentAd ad) {

	    // Inflated without a parent. After removeAllViews it becomes adContainer's only child.
	    media.contentAdView = (NativeContentAdView) media.getLayoutInflater()
        		                  .inflate(R.layout.ad_content_banner_white, null);		
	    		    
	    media.populateContentAd(ad, media.contentAdView); 
        media.adContainer.removeAllViews();
        media.adContainer.addView(media.contentAdView);
        media.adContainer.setVisibility(View.VISIBLE);  
        
	    // No timer is started while the activity is finishing. The stored adTimer is what the ad
	    // listeners cancel.
	    if(!media.isFinishing()){  	
	       
		    media.adTimer = new FinishTimer(media,media.adTimeoutMs,1000);
		    media.adTimer.start();
	    	
	    }        
      }
	}
