/*
 * Click handler that lowers activity.sleepMinutes by one step and shows the new value in the label
 * it was given.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.widget.TextView;

class SleepTimerDecreaseClickListener implements View.OnClickListener{

    final MainActivity activity;

    SleepTimerDecreaseClickListener(MainActivity activity, TextView sleepTimeLabel) {
        this.activity = activity;

        this.sleepTimeView = sleepTimeLabel;
    }

    private final TextView sleepTimeView;

    @Override
    public void onClick(View view) {
        // The steps mirror the increase handler: 20 becomes 15, 5 becomes 1, and 1 stays 1, which
        // is the lower bound.
        if (activity.sleepMinutes == 5) {
            activity.sleepMinutes = 1;
        } else if (activity.sleepMinutes != 1) {
            activity.sleepMinutes = activity.sleepMinutes - 5;
        }

        sleepTimeView.setText("" + activity.sleepMinutes);
    }

}
