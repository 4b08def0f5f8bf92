/*
 * Click handler that raises activity.sleepMinutes by one step, up to a ceiling, and writes the
 * result to the label it was given.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class SleepTimerIncreaseClickListener implements View.OnClickListener{

    final MainActivity activity;

    SleepTimerIncreaseClickListener(MainActivity activity, TextView sleepTimeLabel) {
        this.activity = activity;

        this.sleepTimeView = sleepTimeLabel;
    }

    private final TextView sleepTimeView;

    @Override
    public void onClick(View view) {
        // 1 jumps to 5, and any value up to 175 gains 5, so 175 becomes 180. At 180 the value is
        // kept and a toast with the sleepLimit string is shown. The label is refreshed in every
        // case.
        if (activity.sleepMinutes == 1) {
            activity.sleepMinutes = 5;
        } else if (activity.sleepMinutes <= 175) {
            activity.sleepMinutes = activity.sleepMinutes + 5;
        } else {
            Toast.makeText(MainActivity.appContext, activity.getResources().getString(R.string.sleepLimit), Toast.LENGTH_SHORT).show();
        }

        sleepTimeView.setText("" + activity.sleepMinutes);
    }
}
