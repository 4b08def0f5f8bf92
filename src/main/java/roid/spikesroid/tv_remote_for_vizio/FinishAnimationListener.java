/*
 * Animation listener that finishes the favourite-channels activity when its animation ends; start
 * and repeat events are ignored.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.animation.Animation;

	//  Listener that finishes the activity when the animation ends:
	class FinishAnimationListener implements Animation.AnimationListener {
	
		final FavouriteChannels channels;

		FinishAnimationListener(FavouriteChannels channels2) {this.channels = channels2;}
		
		@Override
		public void onAnimationEnd(Animation arg0) {
			
			channels.finish();
		}
		@Override
		public void onAnimationRepeat(Animation animation) {}
		@Override
		public void onAnimationStart(Animation animation) {}
		
	}
