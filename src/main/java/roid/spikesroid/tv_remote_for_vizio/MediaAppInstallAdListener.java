/*
 * Receives a loaded app-install native ad for ShareMedia, inflates the white install layout, fills
 * it through populateAppInstallAd, shows it as the only content of adContainer and then starts a
 * FinishTimer. The view and the timer are kept in ShareMedia fields, so a later load replaces both
 * references.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

/**
 * An event handler to handle application install ads.
 */
class MediaAppInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {

	final ShareMedia media;

	MediaAppInstallAdListener(ShareMedia ref){
		
		media = ref;
		
	}

  @Override
  public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
	  
	// Inflated without a parent. After removeAllViews it becomes adContainer's only child.
	media.installAdView = (NativeAppInstallAdView) media.getLayoutInflater()
    	                  .inflate(R.layout.ad_install_banner_white, null);		
    
	// The view is filled before it is attached, so it enters the layout already populated.
	media.populateAppInstallAd(ad, media.installAdView);    
    media.adContainer.removeAllViews();
    media.adContainer.addView(media.installAdView);	
    media.adContainer.setVisibility(View.VISIBLE);
     
    // No timer is started while the activity is finishing. The stored adTimer is what
    // AdErrorListener and AdRetryListener cancel.
    if(!media.isFinishing()){  	
       
        media.adTimer = new FinishTimer(media,media.adTimeoutMs,1000);
        media.adTimer.start();
    	
    }    

  }
}
