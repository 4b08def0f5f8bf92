package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

/**
 * Handles a tap on the third rating star: records three stars, fills the first three images and
 * starts ReviewReminderTimer.
 */
class StarRatingListener3 implements View.OnClickListener {

    final MainActivity activity;

    StarRatingListener3(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.starsChosen = 3;
        activity.ratingStar1.setImageResource(R.drawable.star_filled);
        activity.ratingStar2.setImageResource(R.drawable.star_filled);
        activity.ratingStar3.setImageResource(R.drawable.star_filled);
        activity.ratingStar4.setImageResource(R.drawable.star_blank);
        activity.ratingStar5.setImageResource(R.drawable.star_blank);
        // The timer gets 300 and 1000. Unlike one or two stars, this listener neither dismisses
        // ratingDialog nor shows a toast.
        new ReviewReminderTimer(activity, 300, 1000).start();
    }
}
