/*
 * A one-shot countdown tied to a FavouriteChannels screen. The caller must call start(); when the
 * time runs out it asks that screen for new native ads. Its ticks do nothing.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.CountDownTimer;

//Timer that loads native ads again when it finishes:
	
	public class FavouriteAdReloadTimer extends CountDownTimer {
		
		/**
		 * The screen whose ads are reloaded and whose finishing state is checked.
		 */
		final FavouriteChannels channels;
		
		/**
		 * startTime is the total countdown in ms and interval the tick period, and only onFinish
		 * does any work.
		 */
		public FavouriteAdReloadTimer(FavouriteChannels channels2,long startTime, long interval) {
			
			super(startTime, interval); 
			
			this.channels = channels2;
			}

		  @Override
		  public void onFinish() {

              // No reload happens once the activity is finishing.
              if( !channels.isFinishing()) { 
            	  
            	  channels.loadNativeAds();
            	  
              }
	     }

		  @Override
		  public void onTick(long millisUntilFinished) {
	         		 
		  }
		}
