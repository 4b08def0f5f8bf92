/*
 * On click, runs the feature animation of the favourite-channels screen. It then vibrates for 80
 * ms unless the vibration setting is "2".
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class FavouriteClickListener implements android.view.View.OnClickListener {
	
	final FavouriteChannels channels;

	FavouriteClickListener(FavouriteChannels channels2) {
		this.channels = channels2;
	}

	@Override
	public void onClick(View v) {
		
		channels.animateFeatures();
		
		
		 if(!AppSettings.vibrationSetting.equals(String.valueOf(2))){
	        	channels.vibrator.vibrate(80);
	        }
		
	}

}
