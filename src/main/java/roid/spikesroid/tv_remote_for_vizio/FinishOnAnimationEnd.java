/*
 * Closes the settings screen when the animation it listens to ends, so the screen stays until the
 * animation has played. Start and repeat events are ignored.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.animation.Animation;

class FinishOnAnimationEnd implements Animation.AnimationListener {
    final FancySettings settings;

    FinishOnAnimationEnd(FancySettings settings){
        this.settings = settings;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        settings.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    @Override
    public void onAnimationStart(Animation animation) {
    }
}
