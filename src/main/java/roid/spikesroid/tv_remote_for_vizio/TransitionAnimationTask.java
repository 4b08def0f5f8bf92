/*
 * Waits on a background thread, 110 ms for type 1 or 700 ms for type 2. onPostExecute then runs
 * the matching art-view animation on the main thread. Type 1 makes the art view visible, slides it
 * in and calls handleAnimationStep(2, context). Type 2 starts the clockwise rotation.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Asynchronous timer to trigger animations
 */
class TransitionAnimationTask extends AsyncTask<Void, Void, Void> {
	final ShareMedia media;

	/**
	 * Any other type neither sleeps nor animates.
	 */
	private final int animationType;
	private final Context context;
	
	TransitionAnimationTask(ShareMedia shareMedia, int animation, Context c) {
		media = shareMedia;
		animationType = animation;
		context = c;
	}

	@Override
	protected Void doInBackground(Void... params) {	
		try {
			if (animationType == 1) {
				Thread.sleep(110);				
			} else if (animationType == 2) {
				Thread.sleep(700);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;		
	}
	
	@Override
	protected void onPreExecute() {
	}
	
	@Override
	protected void onPostExecute(Void result) {
		if (animationType == 1) {
           	media.artView.setVisibility(View.VISIBLE);
	        Animation slideSlowRight = AnimationUtils.loadAnimation(context, R.anim.slide_slow_right);
	    	media.artView.startAnimation(slideSlowRight);
            media.handleAnimationStep(2, context);
		} else if (animationType == 2) {
	        Animation rotateClockwise = AnimationUtils.loadAnimation(context, R.anim.rotate_clockwise);
	        media.artView.startAnimation(rotateClockwise);
		}
	}
}
