/*
 * Click handler that drives the sleep-timer dialog from the static timerStatus on MainActivity.
 * With IR available and the timer off, it swaps the clock and power views for the setup controls
 * and animates them in. With the timer on, it turns the timer off: it stores status 0 in
 * preferences, rebinds the sleep service and restores the grey "off" look. Without IR, it closes
 * sleepDialog and shows a single-button notice instead. The views passed in are only shown, hidden
 * and animated; the shared state lives in static fields of MainActivity and in activity fields.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

class TimerToggleClickListener implements View.OnClickListener{

    final MainActivity activity;

    TimerToggleClickListener(MainActivity activity, TextView timerHeader, TextView timerSubtitle,
                             ImageButton sleepDownButton, ImageButton sleepUpButton,
                             Button startButton, Button cancelButton,
                             SharedPreferences.Editor sharedPrefsEditor, String offString) {
        this.activity = activity;

        this.timerHeader = timerHeader;
        this.timerSubtitle = timerSubtitle;

        // sleepDownButton is stored as rightButton and sleepUpButton as leftButton; the animations
        // below follow these field names, so the down button slides center_to_right.
        this.rightButton = sleepDownButton;
        this.leftButton = sleepUpButton;

        this.primaryButton = startButton;
        this.secondaryButton = cancelButton;

        this.prefsEditor = sharedPrefsEditor;
        this.offLabel = offString;
    }

    private final TextView timerHeader;
    private final TextView timerSubtitle;

    private final ImageButton rightButton;
    private final ImageButton leftButton;

    private final Button primaryButton;
    private final Button secondaryButton;

    private final SharedPreferences.Editor prefsEditor;

    private final String offLabel;

    @Override
    public void onClick(View view) {
        // This runs on every click, before any branch, so the power button background is made
        // fully transparent even when IR is missing.
        MainActivity.powerButton.getBackground().setAlpha(0);

        if (AppSettings.irAvailable == 1) {
            // Only statuses 0 and 1 are handled; any other value leaves the views as they are
            // apart from the alpha change above.
            if (MainActivity.timerStatus == 0) {
                MainActivity.clockButton.setVisibility(View.INVISIBLE);
                MainActivity.needleButton.setVisibility(View.INVISIBLE);

                timerHeader.setVisibility(View.VISIBLE);
                timerSubtitle.setVisibility(View.VISIBLE);

                rightButton.setVisibility(View.VISIBLE);
                leftButton.setVisibility(View.VISIBLE);

                MainActivity.powerButton.setVisibility(View.INVISIBLE);

                primaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setVisibility(View.VISIBLE);

                // The clock and needle get their white images here while they are hidden, so they
                // already show the setup colours when they are shown again.
                MainActivity.clockButton.setImageResource(R.drawable.white_clock);
                MainActivity.needleButton.setImageResource(R.drawable.needle_white);

                rightButton.startAnimation(new AnimationUtils().loadAnimation(MainActivity.appContext, R.anim.center_to_right));
                leftButton.startAnimation(new AnimationUtils().loadAnimation(MainActivity.appContext, R.anim.center_to_left));
                timerHeader.startAnimation(new AnimationUtils().loadAnimation(MainActivity.appContext, R.anim.come_out));
                timerSubtitle.startAnimation(new AnimationUtils().loadAnimation(MainActivity.appContext, R.anim.fadein_slow_1));

            } else if (MainActivity.timerStatus == 1) {

                activity.timerHint.setVisibility(View.INVISIBLE);

                // The status is saved as a string via Integer.toString, so readers of
                // timerOnOffStatusPref must parse "0" or "1"; commit() writes to storage before it
                // returns.
                MainActivity.timerStatus = 0;
                prefsEditor.putString("timerOnOffStatusPref", Integer.toString(MainActivity.timerStatus));
                prefsEditor.commit();

                // warningLevel is set to 1 before bindSleepService is called, so the service
                // binding sees the new level.
                activity.warningLevel = 1;
                activity.bindSleepService();

                MainActivity.timerLabel.setText("Timer OFF");
                MainActivity.timerLabel.setTextColor(Color.parseColor("#777777"));

                MainActivity.powerButton.setText(offLabel);

                MainActivity.clockButton.setImageResource(R.drawable.grey_clock1);
                MainActivity.needleButton.setImageResource(R.drawable.needle_grey);
                // Clearing the needle's animation stops any movement left from a running timer
                // along with the grey recolour.
                MainActivity.needleButton.setAnimation(null);

                MainActivity.timerStatusView1.setVisibility(View.INVISIBLE);
            }
        } else {
            // sleepDialog is dismissed before the no-IR dialog opens, so the two dialogs are
            // never shown together.
            activity.sleepDialog.dismiss();
            activity.showSingleButtonDialog(MainActivity.appContext, activity.getResources().getString(R.string.ns_menu_snippet2), activity.getResources().getString(R.string.noIR), 0);
        }
    }
}
