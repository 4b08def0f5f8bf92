/*
 * Reacts to the About screen's banner ad. A failed load asks for the same adRequest again, up to a
 * set number of times. A successful load swaps the placeholder for the banner and slides the
 * banner in. It reads and writes state that About owns (bannerFailCount, adView, adPlaceholder,
 * cancelableTask), so it must be built with the About instance whose banner it listens to.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdListener;

class AboutBannerAdListener extends AdListener
{
	/**
	 * The activity whose ad views, counters and pending task this listener updates.
	 */
	final About about;
	
    AboutBannerAdListener(About about)
    {
       super();
       this.about = about;
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        // Each failure counts toward maxAdRetries. With a limit of 3, only the first three
        // failures trigger a new request, and only when getNetworkState() is nonzero.
        about.bannerFailCount++;
            
        if (about.bannerFailCount <= AppSettings.maxAdRetries)
        {
        	if (about.getNetworkState() != 0)
        	{       	
                about.adView.loadAd(about.adRequest);
        	}
        }
    }
    
    @Override
    public void onAdLoaded()
    {   
            // On success the placeholder hides and any pending task is cancelled before the banner
            // slides in.
            about.adPlaceholder.setVisibility(View.GONE);
        
            if (about.cancelableTask != null)
            {
                about.cancelableTask.cancel();
            }
            
            about.adView.setVisibility(View.VISIBLE);
            about.adView.startAnimation(new AnimationUtils().loadAnimation(about, R.anim.slip_from_down));
        	
            super.onAdLoaded();
    }
}
