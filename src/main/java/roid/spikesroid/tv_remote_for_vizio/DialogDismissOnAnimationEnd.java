/*
 * Dismisses the given dialog when the animation it listens to ends, letting a closing animation
 * finish before the dialog disappears. Start and repeat events do nothing.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.view.animation.Animation;

class DialogDismissOnAnimationEnd implements Animation.AnimationListener {
	private final Dialog dialog;
	MainActivity activity;

	DialogDismissOnAnimationEnd(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.dialog.dismiss();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
