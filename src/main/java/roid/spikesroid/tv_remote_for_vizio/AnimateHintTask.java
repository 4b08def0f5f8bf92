/*
 * Waits for a set delay off the UI thread, then back on the UI thread shows and animates the hint
 * views of the favourite-channels feature dialog. Only mode 1 has hint views. For other modes, or
 * once the activity is finishing, nothing is shown.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

class AnimateHintTask extends AsyncTask<Void, Void, Void> {
	
	final FavouriteChannels channels;

	int state  = 0;
	/**
	 * Milliseconds to sleep before the hints appear.
	 */
	private final int delay;
	/**
	 * Picks which hint set to show; 1 is the only handled value.
	 */
	private final int mode;

	AnimateHintTask(FavouriteChannels channels2, int delayParm, int modeParm){
		
		this.channels = channels2;
		
		 delay = delayParm;
		 mode = modeParm;
	}
	

	@Override
	protected Void doInBackground(Void... params) {

		try{
			// Sleeping in the background keeps the UI thread free during the wait.
			Thread.sleep(delay);
		}
		catch(InterruptedException e1){
			e1.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result){

		// The activity may close during the delay, and then its dialog views are left alone.
		if(!channels.isFinishing()){
			
			final ImageView pointingHandImage;
			final TextView writeToUs;
			final TextView pairingTxt4;
			final TextView pairingTxt5;
			
			if(mode == 1){
			
				 // featureDialog must hold all four views by the time the delay ends, because each
				 // one is used without a null check.
				 pointingHandImage = (ImageView)channels.featureDialog.findViewById(R.id.pointingHand);
				 writeToUs = (TextView)channels.featureDialog.findViewById(R.id.writeToUs);
				 pairingTxt4 = (TextView)channels.featureDialog.findViewById(R.id.pairingTxt4);
				 pairingTxt5 = (TextView)channels.featureDialog.findViewById(R.id.pairingTxt5);
				
			}else{
				
				 pointingHandImage = null;
				 writeToUs = null;
				 pairingTxt4 = null;
				 pairingTxt5 = null;
				 // Other modes have no hint views to show.
				 return;
			}
			
			
			// show and animate the hint views
			
			writeToUs.setVisibility(TextView.VISIBLE);
		    
			// Each view loads its own come_out animation instead of sharing one instance.
			Animation animation1 = AnimationUtils.loadAnimation(channels,
		                R.anim.come_out);
			
			writeToUs.startAnimation(animation1);
			
			pairingTxt4.setVisibility(TextView.VISIBLE);
		    
			Animation animation2 = AnimationUtils.loadAnimation(channels,
		                R.anim.come_out);
			
			pairingTxt4.startAnimation(animation2);
			
            pairingTxt5.setVisibility(TextView.VISIBLE);
		    
			Animation animation3 = AnimationUtils.loadAnimation(channels,
		                R.anim.come_out);
			
			pairingTxt5.startAnimation(animation3);
			
			pointingHandImage.setVisibility(ImageView.VISIBLE);
		    
			Animation animation4 = AnimationUtils.loadAnimation(channels,
		                R.anim.come_out);
			
			pointingHandImage.startAnimation(animation4);
		}
	}

}
