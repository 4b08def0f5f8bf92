/*
 * Animation listener that chains the hint animation: each time an animation ends, it advances the
 * shared counter activity.animationType and, while the counter is below 4, calls
 * activity.animateHintView to start the next animation.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.view.animation.Animation;

class RepeatAnimationListener implements Animation.AnimationListener{

    final MainActivity activity;

    RepeatAnimationListener(MainActivity activity, Context context) {
        this.activity = activity;

        this.context = context;
    }

    private final Context context;

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.animationType = activity.animationType+1;

        // Starting from 0, the ends move the counter to 1, 2 and 3, and each starts a new
        // animation; the fourth end reaches 4, resets the counter to 0 and stops the chain, so the
        // next run starts fresh.
        if (activity.animationType < 4)
            activity.animateHintView(context);
        else
            activity.animationType = 0;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
