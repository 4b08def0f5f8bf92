/*
 * When an animation ends, restores the default texts of activity.saveButton1, activity.saveButton2
 * and activity.writeToUsText from string resources. It then plays come_out_fast on the content
 * layout passed in, so the layout comes back with the restored labels.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

class TextResetAnimationListener implements Animation.AnimationListener{

    final MainActivity activity;

    TextResetAnimationListener(MainActivity activity, Context context, RelativeLayout contentLayout) {
        this.activity = activity;

        this.context = context;

        this.contentLayout = contentLayout;
    }

    private final Context context;

    private final RelativeLayout contentLayout;

    @Override
    public void onAnimationEnd(Animation animation) {
        // The strings are read through MainActivity.appContext, while the animation is loaded from
        // the context passed in; both must be set when the animation ends.
        activity.saveButton1.setText(MainActivity.appContext.getResources().getString(R.string.str65));
        activity.saveButton2.setText(MainActivity.appContext.getResources().getString(R.string.str66));

        activity.writeToUsText.setText(MainActivity.appContext.getResources().getString(R.string.str64));

        Animation comeOutAnimation;
        // The texts are reset first, so the layout animates with the default labels already in
        // place.
        comeOutAnimation = new AnimationUtils().loadAnimation(context, R.anim.come_out_fast);
        contentLayout.startAnimation(comeOutAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
