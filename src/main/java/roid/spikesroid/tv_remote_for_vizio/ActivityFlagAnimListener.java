package roid.spikesroid.tv_remote_for_vizio;

import android.view.animation.Animation;

/**
 * Sets fadeRunning to 1 while the animation runs and back to 0 once it ends.
 */
class ActivityFlagAnimListener implements Animation.AnimationListener {
	MainActivity activity;

	ActivityFlagAnimListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.fadeRunning = 0;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.fadeRunning = 1;
	}

}
