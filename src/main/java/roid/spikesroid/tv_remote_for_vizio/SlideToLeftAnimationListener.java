/*
 * Animation listener that finishes a switch between two screens. When the outgoing animation ends,
 * it shows the left layout, hides the right one and plays come_from_left on the left layout.
 * SlideToRightAnimationListener does the mirror image, and both need the two layouts passed in the
 * same order.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

class SlideToLeftAnimationListener implements Animation.AnimationListener{

    final MainActivity activity;

    SlideToLeftAnimationListener(MainActivity activity, RelativeLayout leftScreen, RelativeLayout rightScreen, Context context) {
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
        // Visibility is set before the come-in animation starts, so the layout is on screen while
        // it animates; GONE also takes the right layout out of layout measuring.
        leftLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.GONE);
        Animation comeInAnimation;
        comeInAnimation = AnimationUtils.loadAnimation(context, R.anim.come_from_left);
        leftLayout.startAnimation(comeInAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
