/*
 * Handles a tap on the second rating star: records two stars, fills the first two images, thanks
 * the user, vibrates and closes the rating dialog.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.widget.Toast;

class StarRatingListener2 implements View.OnClickListener {

    final MainActivity activity;

    StarRatingListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // starsChosen holds the chosen star count, here 2.
        activity.starsChosen = 2;
        activity.ratingStar1.setImageResource(R.drawable.star_filled);
        activity.ratingStar2.setImageResource(R.drawable.star_filled);
        activity.ratingStar3.setImageResource(R.drawable.star_blank);
        activity.ratingStar4.setImageResource(R.drawable.star_blank);
        activity.ratingStar5.setImageResource(R.drawable.star_blank);
        // This is the same thanks, 80 ms vibration and dismissal as one star. No
        // ReviewReminderTimer is started here.
        Toast.makeText(MainActivity.appContext, MainActivity.appContext.getResources().getString(R.string.supportSuccess), Toast.LENGTH_SHORT).show();
        activity.vibrator.vibrate(80);
        activity.ratingDialog.dismiss();
    }
}
