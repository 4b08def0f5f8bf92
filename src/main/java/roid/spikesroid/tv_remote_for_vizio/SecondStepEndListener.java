/*
 * Shows and animates the feature text for the current walkthrough stage when an animation ends,
 * reading but never changing activity.animationRunning. Stage 0 reveals featureText1 and stage 4
 * reveals featureText5. This uses the same one-above-the-counter index as ImageStepEndListener
 * does for hand images.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.view.animation.Animation;

class SecondStepEndListener implements Animation.AnimationListener {

    /**
     * Animation applied to each feature text; the parameter passed to onAnimationEnd is ignored.
     */
    private final Animation animation;
    final MainActivity activity;

    SecondStepEndListener(MainActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Any value outside 0 to 4 matches no branch and leaves every feature text as it is.
        if (activity.animationRunning == 0) {
            //Start animating feature text 1
            activity.featureText1.setVisibility(View.VISIBLE);
            activity.featureText1.startAnimation(this.animation);
        } else if (activity.animationRunning == 1) {
            //Start animating feature text 2
            activity.featureText2.setVisibility(View.VISIBLE);
            activity.featureText2.startAnimation(this.animation);
        } else if (activity.animationRunning == 2) {
            //Start animating feature text 3
            activity.featureText3.setVisibility(View.VISIBLE);
            activity.featureText3.startAnimation(this.animation);
        } else if (activity.animationRunning == 3) {
            //Start animating feature text 4
            activity.featureText4.setVisibility(View.VISIBLE);
            activity.featureText4.startAnimation(this.animation);
        } else if (activity.animationRunning == 4) {
            //Start animating feature text 5
            activity.featureText5.setVisibility(View.VISIBLE);
            activity.featureText5.startAnimation(this.animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
