/*
 * Receives a loaded native content ad, inflates a white or black banner layout picked by the
 * remote layout setting, fills it through FavouriteChannels and shows it in the ad row. If the
 * activity is not finishing, it then schedules the next ad reload with a new timer.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

class AdLoadedListener implements NativeContentAd.OnContentAdLoadedListener {
	
	final FavouriteChannels channels;

	 AdLoadedListener(FavouriteChannels channels){this.channels = channels;}

	@Override
	 public void onContentAdLoaded(NativeContentAd ad) {
		
		  NativeContentAdView adView = null;
		 
		  // Layout values "1" and "2" use the white banner, and "3" and "4" use the black one.
		  if(RemoteConfig.layoutSelection.equals("1")||RemoteConfig.layoutSelection.equals("2")){
			  
				 adView = (NativeContentAdView) channels.getLayoutInflater().inflate(R.layout.ad_content_banner_white, null); 
				  
			  }else if(RemoteConfig.layoutSelection.equals("3")||RemoteConfig.layoutSelection.equals("4")){
				  
				   adView = (NativeContentAdView) channels.getLayoutInflater().inflate(R.layout.ad_content_banner_black, null);
			  }
		   channels.populateContentAd(ad, adView);
		   // Clearing the row first means only the newest ad is shown.
		   channels.adPlaceholderRow.removeAllViews();
		   channels.adPlaceholderRow.addView(adView);
		   channels.adPlaceholderRow.setVisibility(View.VISIBLE);
		   
		   if(!channels.isFinishing()){
			   //restart timer to reload ads:
			   channels.adReloadTimer = new FavouriteAdReloadTimer(channels,channels.refreshDelay,1000);
			   channels.adReloadTimer.start();
		   }
		}
}
