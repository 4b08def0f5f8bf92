/*
 * Reacts to a failed ad load on the About screen: it cancels About's cancelableTask if one is set,
 * hides the ad placeholder, then calls About.initBannerAd.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import com.google.android.gms.ads.AdListener;

class AboutAdListener extends AdListener{
	
	final About about;
	
	AboutAdListener(About curAbout){
		
		about = curAbout;
	}
	
	
	
	@Override
	public void onAdFailedToLoad(int errorCode)
	{
		
			if(about.cancelableTask!=null)
				about.cancelableTask.cancel();
			about.adPlaceholder.setVisibility(View.GONE);
			about.initBannerAd();
		
		
	}

}
