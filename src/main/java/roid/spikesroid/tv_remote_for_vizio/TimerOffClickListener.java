/*
 * Turns the sleep timer display off when clicked. timerStatus becomes 0 and is saved as "0" under
 * timerOnOffStatusPref. The hint texts, pickers and start button hide, while the clock and needle
 * stay shown in grey.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

class TimerOffClickListener implements View.OnClickListener {
	private final Button onOffBtn;
	private final TextView timerHintText1, timerHintText2;
	private final ImageButton pickerImg, hourPickerImg;
	private final Button startTimerBtn;
	private final SharedPreferences.Editor editor;
	MainActivity activity;

	TimerOffClickListener(MainActivity activity, SharedPreferences.Editor editor, Button onOffBtn,
			TextView timerHintText1, TextView timerHintText2,
			ImageButton pickerImg, ImageButton hourPickerImg,
			Button startTimerBtn) {
		this.activity = activity;
		this.editor = editor;
		this.onOffBtn = onOffBtn;
		this.timerHintText1 = timerHintText1;
		this.timerHintText2 = timerHintText2;
		this.pickerImg = pickerImg;
		this.hourPickerImg = hourPickerImg;
		this.startTimerBtn = startTimerBtn;
	}

	@Override
	public void onClick(View v) {
		// timerStatus is static, so every reader of MainActivity.timerStatus sees the change. The
		// same pref key holds "1" while the timer is on.
		MainActivity.timerStatus = 0;
		// save time status
		editor.putString(
				"timerOnOffStatusPref", Integer
						.toString(MainActivity.timerStatus));
		editor
				.commit();
		// Alpha runs from 0 to 255, so 0 makes the button background fully transparent.
		onOffBtn.getBackground().setAlpha(0);

		MainActivity.clockButton.setVisibility(View.VISIBLE);
		MainActivity.needleButton.setVisibility(View.VISIBLE);

		timerHintText1.setVisibility(View.INVISIBLE);
		timerHintText2.setVisibility(View.INVISIBLE);
		pickerImg.setVisibility(View.INVISIBLE);
		hourPickerImg.setVisibility(View.INVISIBLE);

		MainActivity.powerButton.setVisibility(View.VISIBLE);
		onOffBtn.setVisibility(View.INVISIBLE);
		startTimerBtn.setVisibility(View.INVISIBLE);

		// Grey clock and needle images mark the timer as off, against the white pair set when it
		// starts.
		MainActivity.clockButton.setImageResource(R.drawable.grey_clock1);
		MainActivity.needleButton.setImageResource(R.drawable.needle_grey);
	}

}
