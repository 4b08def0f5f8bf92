/*
 * Dismisses the activity's ratingDialog when the animation it listens to ends. The dialog is read
 * from the activity at that moment, not at construction, and start and repeat events are ignored.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.animation.Animation;

class ActivityDialogAnimListener implements Animation.AnimationListener {
	MainActivity activity;

	ActivityDialogAnimListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.ratingDialog.dismiss();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
