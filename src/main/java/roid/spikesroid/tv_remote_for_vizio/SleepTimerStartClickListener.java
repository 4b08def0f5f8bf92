/*
 * Starts the sleep timer when its button is clicked. The clock and needle turn white with a slow
 * rotation, the pickers, warnings and buttons hide, and the label shows the computed sleep time
 * with a hint chosen by connectionMode. SleepService is then started with the minute count, and
 * timerStatus 1 and the sleep time are saved to preferences. warningLevel 2 is set before binding,
 * so SleepServiceConnection asks the service for the remaining time.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

class SleepTimerStartClickListener implements View.OnClickListener {
	private final TextView warning1;
	private final TextView warning2;
	private final ImageButton pickerImg, secondImg;
	private final Button cancelBtn, startTimerBtn;
	private final String setTimeBtnTxt;
	private final SharedPreferences.Editor editor;
	MainActivity activity;

	SleepTimerStartClickListener(MainActivity activity, TextView warning1,
			TextView warning2, ImageButton pickerImg, ImageButton secondImg,
			Button cancelBtn, Button startTimerBtn, String setTimeBtnTxt,
			SharedPreferences.Editor editor) {
		this.activity = activity;
		this.warning1 = warning1;
		this.warning2 = warning2;
		this.pickerImg = pickerImg;
		this.secondImg = secondImg;
		this.cancelBtn = cancelBtn;
		this.startTimerBtn = startTimerBtn;
		this.setTimeBtnTxt = setTimeBtnTxt;
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		MainActivity.clockButton.setVisibility(View.VISIBLE);
		MainActivity.needleButton.setVisibility(View.VISIBLE);

		MainActivity.clockButton.setImageResource(R.drawable.white_clock);
		MainActivity.needleButton
				.setImageResource(R.drawable.needle_white);
		MainActivity.needleButton.startAnimation(AnimationUtils
				.loadAnimation(MainActivity.appContext,
						R.anim.rotate_clockwise_slow));

		warning1.setVisibility(View.INVISIBLE);
		warning2.setVisibility(View.INVISIBLE);
		pickerImg.setVisibility(View.INVISIBLE);
		secondImg.setVisibility(View.INVISIBLE);

		MainActivity.powerButton.setVisibility(View.VISIBLE);
		cancelBtn.setVisibility(View.INVISIBLE);
		startTimerBtn.setVisibility(View.INVISIBLE);

		MainActivity.timerStatusView1.setVisibility(View.VISIBLE);
		MainActivity.timerLabel.setTextColor(Color.parseColor("#A5A5A5"));
		MainActivity.powerButton.setText(setTimeBtnTxt);

		// sleepMinutes is turned into milliseconds before formatting, e.g. 30 minutes gives 30 *
		// 60 * 1000 = 1,800,000. The text is kept in sleepTimeText and reused for the label and
		// the saved preference.
		activity.sleepTimeText = activity.formatTimeAfter(activity.sleepMinutes * 60 * 1000);
		MainActivity.timerLabel.setText("Sleep Time  " + activity.sleepTimeText);

		activity.timerHint.setVisibility(View.VISIBLE);
		// set timer hint String
		if (AppSettings.connectionMode == 0) {
			// Mode 0 lists warnings 2 and 3, and mode 1 lists 1 and 3. Any other mode leaves the
			// earlier hint text in place, although the hint was just made visible.
			activity.timerHint
					.setText("* "
							+ activity.getResources().getString(
									R.string.sleepTimerWarn2) + "\n* "
							+ activity.getResources().getString(
									R.string.sleepTimerWarn3));
		} else if (AppSettings.connectionMode == 1) {
			activity.timerHint
					.setText("* "
							+ activity.getResources().getString(
									R.string.sleepTimerWarn1) + "\n* "
							+ activity.getResources().getString(
									R.string.sleepTimerWarn3));
		}

		// start sleep timer
		Intent sleepIntent = new Intent(MainActivity.appContext,
				SleepService.class);

		Bundle bundle = new Bundle();
		// The minute count travels as a string under timerVal, e.g. sleepMinutes 45 is sent as
		// "45".
		bundle.putString("timerVal", "" + activity.sleepMinutes);

		sleepIntent.putExtras(bundle);
		MainActivity.appContext.startService(sleepIntent);

		// set timer status
		MainActivity.timerStatus = 1;
		// save timing
		editor.putString("sleepingTimePerf", activity.sleepTimeText);
		// Preferences hold strings, so timerStatus 1 is saved as "1"; commit writes both values
		// synchronously before the bind below.
		editor.putString(
				"timerOnOffStatusPref", Integer
						.toString(MainActivity.timerStatus));
		editor
				.commit();

		// SleepServiceConnection calls broadcastRemainingTime only when warningLevel is 2 (1 would
		// stop the timer), so this value must be set before binding.
		activity.warningLevel = 2;
		activity.bindSleepService();
	}

}
