/*
 * Shows and animates the hand image for the current walkthrough stage when an animation ends. It
 * only reads activity.animationRunning and leaves raising and resetting it to
 * AnimationAdvanceListener. Stage 0 starts handImage1 and stage 4 starts handImage5, so the hand
 * shown is always one index above the counter.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.view.animation.Animation;

class ImageStepEndListener implements Animation.AnimationListener {

    /**
     * Animation started on the chosen hand image; the parameter passed to onAnimationEnd is not
     * used.
     */
    private final Animation animation;
    final MainActivity activity;

    ImageStepEndListener(MainActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Counter values outside 0 to 4 match no branch, so no hand image is shown or animated.
        if (activity.animationRunning == 0) {
            //Start animating step image 1
            activity.handImage1.setVisibility(View.VISIBLE);
            activity.handImage1.startAnimation(this.animation);
        } else if (activity.animationRunning == 1) {
            //Start animating step image 2
            activity.handImage2.setVisibility(View.VISIBLE);
            activity.handImage2.startAnimation(this.animation);
        } else if (activity.animationRunning == 2) {
            //Start animating step image 3
            activity.handImage3.setVisibility(View.VISIBLE);
            activity.handImage3.startAnimation(this.animation);
        } else if (activity.animationRunning == 3) {
            //Start animating step image 4
            activity.handImage4.setVisibility(View.VISIBLE);
            activity.handImage4.startAnimation(this.animation);
        } else if (activity.animationRunning == 4) {
            //Start animating step image 5
            activity.handImage5.setVisibility(View.VISIBLE);
            activity.handImage5.startAnimation(this.animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
