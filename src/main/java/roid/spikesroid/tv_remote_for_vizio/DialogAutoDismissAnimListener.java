/*
 * Dismisses the dialog passed in at construction once the animation it is attached to ends, so the
 * dialog closes only after its closing animation has played out.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.view.animation.Animation;

class DialogAutoDismissAnimListener implements Animation.AnimationListener {
	private final Dialog dialog;
	MainActivity activity;

	DialogAutoDismissAnimListener(MainActivity activity, Dialog dialog) {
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
