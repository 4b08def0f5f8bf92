/*
 * Handles a tap on the first rating star: records one star, fills only that image, thanks the
 * user, vibrates and closes the rating dialog.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.widget.Toast;

class StarRatingListener1 implements View.OnClickListener {

    final MainActivity activity;

    StarRatingListener1(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // starsChosen holds the chosen star count, here 1.
        activity.starsChosen = 1;
        activity.ratingStar1.setImageResource(R.drawable.star_filled);
        activity.ratingStar2.setImageResource(R.drawable.star_blank);
        activity.ratingStar3.setImageResource(R.drawable.star_blank);
        activity.ratingStar4.setImageResource(R.drawable.star_blank);
        activity.ratingStar5.setImageResource(R.drawable.star_blank);
        // One and two stars give thanks and close the dialog at once, while three to five stars
        // start ReviewReminderTimer instead.
        Toast.makeText(MainActivity.appContext, MainActivity.appContext.getResources().getString(R.string.supportSuccess), Toast.LENGTH_SHORT).show();
        activity.vibrator.vibrate(80);
        activity.ratingDialog.dismiss();
    }
}
