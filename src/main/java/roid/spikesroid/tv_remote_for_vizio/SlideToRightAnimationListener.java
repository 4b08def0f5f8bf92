/*
 * Animation listener that completes a slide to the right screen. When the outgoing animation ends,
 * it hides the left layout, shows the right one and plays come_from_right on it. It takes the same
 * constructor order as SlideToLeftAnimationListener: left layout first, right layout second.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

class SlideToRightAnimationListener implements Animation.AnimationListener{

    final MainActivity activity;

    SlideToRightAnimationListener(MainActivity activity, RelativeLayout leftScreen, RelativeLayout rightScreen, Context context) {
        this.activity = activity;

        this.leftLayout = leftScreen;
        this.rightLayout = rightScreen;

        this.context = context;
    }

    private final RelativeLayout leftLayout;
    private final RelativeLayout rightLayout;

    private final Context context;

    @Override
    public void onAnimationEnd(Animation animation) {
        // The right layout is made visible before its come-in animation starts, so the animation
        // is drawn; GONE on the left layout frees its space in the parent.
        leftLayout.setVisibility(View.GONE);
        rightLayout.setVisibility(View.VISIBLE);
        Animation comeInAnimation;
        comeInAnimation = AnimationUtils.loadAnimation(context, R.anim.come_from_right);
        rightLayout.startAnimation(comeInAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
