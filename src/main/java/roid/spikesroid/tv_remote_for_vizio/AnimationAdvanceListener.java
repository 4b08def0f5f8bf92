/*
 * Steps a five-stage feature walkthrough forward each time an animation ends, using the activity's
 * shared animationRunning counter. Each end adds one to the counter. For stages 1 to 4 it hides
 * the hand image just shown and starts the stored animation on the next feature image. After the
 * fifth it hides the last hand image and resets the counter to 0 so the sequence can run again.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.view.animation.Animation;

class AnimationAdvanceListener implements Animation.AnimationListener {

    /**
     * Animation replayed on each next feature image; the parameter passed to onAnimationEnd is
     * ignored.
     */
    private final Animation animation;
    final MainActivity activity;

    AnimationAdvanceListener(MainActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The counter is raised before the check, so a value of 2 becomes 3, which hides
        // handImage3 and starts featureImage4.
        activity.animationRunning++;

        if (activity.animationRunning < 5) {
            if (activity.animationRunning == 1) {
                //Start animating image 2
                activity.handImage1.setVisibility(View.INVISIBLE);
                activity.featureImage2.setVisibility(View.VISIBLE);
                activity.featureImage2.startAnimation(this.animation);
            } else if (activity.animationRunning == 2) {
                //Start animating image 3
                activity.handImage2.setVisibility(View.INVISIBLE);
                activity.featureImage3.setVisibility(View.VISIBLE);
                activity.featureImage3.startAnimation(this.animation);
            } else if (activity.animationRunning == 3) {
                activity.handImage3.setVisibility(View.INVISIBLE);
                activity.featureImage4.setVisibility(View.VISIBLE);
                activity.featureImage4.startAnimation(this.animation);
            } else if (activity.animationRunning == 4) {
                activity.handImage4.setVisibility(View.INVISIBLE);
                activity.featureImage5.setVisibility(View.VISIBLE);
                activity.featureImage5.startAnimation(this.animation);
            }
        } else {
            activity.handImage5.setVisibility(View.INVISIBLE);
            activity.animationRunning = 0;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
