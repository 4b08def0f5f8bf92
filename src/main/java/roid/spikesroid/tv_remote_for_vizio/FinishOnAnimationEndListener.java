/*
 * Animation listener that finishes the remote activity when the animation it is attached to ends,
 * so the activity closes only after the animation has played.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.animation.Animation;

class FinishOnAnimationEndListener implements Animation.AnimationListener {

    final CustomRemote remote;

    FinishOnAnimationEndListener(CustomRemote customRemote) {
        this.remote = customRemote;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        remote.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
