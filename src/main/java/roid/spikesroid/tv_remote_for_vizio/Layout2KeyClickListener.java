/*
 * Turns a click on a remote button into one activity.sendCommand call with a fixed numeric string
 * and MainActivity.appContext, sometimes after restoring view states. onClick switches on the view
 * id. Most cases only send; the media cases swap visibility, and the volume, program and arrow
 * cases set their images back to the plain drawables. l2_med2 alternates between two codes using
 * activity.touchCount. After the switch, every click may vibrate and always starts an animation on
 * MainActivity.displayImage.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Maps each remote button id to a fixed command code for sendCommand, and some buttons also swap
 * which views are shown.
 */
class Layout2KeyClickListener implements android.view.View.OnClickListener{

	/**
	 * The activity owns every view, the touchCount toggle and sendCommand; this listener keeps no
	 * state of its own.
	 */
	final MainActivity activity;

	Layout2KeyClickListener(MainActivity activity) {this.activity = activity;}

	@Override
	public void onClick(View v) {

		// The branch depends only on this id, which is why one listener instance can be attached
		// to every button on the screen.
		int buttonId = v.getId();

		switch(buttonId){

		// Each l2_med case hides two views and shows another before sending, so the visible state
		// changes with the command.
		case R.id.l2_med1:

			activity.med1HoverBtn.setVisibility(Button.INVISIBLE);
			activity.med1NoShadowBtn.setVisibility(Button.INVISIBLE);
			activity.med1Btn.setVisibility(Button.VISIBLE);

			// The context argument is read from the static MainActivity.appContext on each call,
			// not taken from the clicked view.
			activity.sendCommand("12",MainActivity.appContext);

			break;

		case R.id.l2_med2:

			activity.med2HoverBtn.setVisibility(Button.INVISIBLE);
			activity.med2NoShadowBtn.setVisibility(Button.INVISIBLE);
			// Button.VISIBLE and TextView.VISIBLE are both the inherited View.VISIBLE constant, so
			// mixing them across cases changes nothing.
			activity.med2Btn.setVisibility(TextView.VISIBLE);

			// l2_med2 toggles: touchCount 0 sends "30" and sets it to 1, and touchCount 1 sends
			// "29" and sets it to 0.
			if (activity.touchCount == 0)
			{
				activity.touchCount = 1;

				activity.sendCommand("30",MainActivity.appContext);

			} else if (activity.touchCount == 1) {
				// If touchCount holds a value other than 0 or 1, neither branch runs and this
				// button sends nothing, though the views above were still changed.
				activity.touchCount = 0;

				activity.sendCommand("29",MainActivity.appContext);

			}

			break;

		case R.id.l2_med3:

			activity.med3HoverBtn.setVisibility(Button.INVISIBLE);
			activity.med3NoShadowBtn.setVisibility(Button.INVISIBLE);
			activity.med3Btn.setVisibility(Button.VISIBLE);

			activity.sendCommand("41",MainActivity.appContext);

			break;

		case R.id.l2_med4:

			activity.med4HoverBtn.setVisibility(Button.INVISIBLE);
			activity.med4NoShadowBtn.setVisibility(Button.INVISIBLE);
			activity.med4Btn.setVisibility(Button.VISIBLE);

			activity.sendCommand("19",MainActivity.appContext);

			break;

		case R.id.l2_med5:

			activity.med5HoverBtn.setVisibility(Button.INVISIBLE);
			activity.med5NoShadowBtn.setVisibility(Button.INVISIBLE);
			activity.med5Btn.setVisibility(TextView.VISIBLE);

			activity.sendCommand("32",MainActivity.appContext);

			break;

		case R.id.l2_med6:

			activity.med6HoverBtn.setVisibility(Button.INVISIBLE);
			activity.med6NoShadowBtn.setVisibility(Button.INVISIBLE);
			activity.med6Btn.setVisibility(TextView.VISIBLE);

			activity.sendCommand("36",MainActivity.appContext);

			break;

		case R.id.l2_med7:

			activity.med7HoverBtn.setVisibility(Button.INVISIBLE);
			activity.med7NoShadowBtn.setVisibility(Button.INVISIBLE);
			activity.med7Btn.setVisibility(TextView.VISIBLE);

			activity.sendCommand("15",MainActivity.appContext);

			break;

		case R.id.l2_med8:

			activity.med8HoverBtn.setVisibility(Button.INVISIBLE);
			activity.med8NoShadowBtn.setVisibility(Button.INVISIBLE);
			activity.med8Btn.setVisibility(TextView.VISIBLE);

			activity.sendCommand("28",MainActivity.appContext);

			break;

		// From here down to l2_btn6, cases only send a code and change no view.
		case R.id.l2_topLeftBtn:

			activity.sendCommand("31",MainActivity.appContext);

			break;

		case R.id.l2_topRightBtn:

			activity.sendCommand("42",MainActivity.appContext);

			break;

		// Sends the same code as l2_btnPanel2_btn4.
		case R.id.l2_funBtn:

			activity.sendCommand("23",MainActivity.appContext);

			break;

		// Each numeric key sends its own digit as the code.
		case R.id.l2_numeric_1:

			// Codes are passed as strings, so "1" here is text given to sendCommand, not an int.
			activity.sendCommand("1",MainActivity.appContext);

			break;

		case R.id.l2_numeric_2:

			activity.sendCommand("2",MainActivity.appContext);

			break;

		case R.id.l2_numeric_3:

			activity.sendCommand("3",MainActivity.appContext);

			break;

		case R.id.l2_numeric_4:

			activity.sendCommand("4",MainActivity.appContext);

			break;

		case R.id.l2_numeric_5:

			activity.sendCommand("5",MainActivity.appContext);

			break;

		case R.id.l2_numeric_6:

			activity.sendCommand("6",MainActivity.appContext);

			break;

		case R.id.l2_numeric_7:

			activity.sendCommand("7",MainActivity.appContext);

			break;


		case R.id.l2_numeric_8:

			activity.sendCommand("8",MainActivity.appContext);

			break;

		case R.id.l2_numeric_9:

			activity.sendCommand("9",MainActivity.appContext);

			break;

		case R.id.l2_numeric_before_zero:

			// The keys on either side of zero send codes that are not digits.
			activity.sendCommand("18",MainActivity.appContext);

			break;

		case R.id.l2_numeric_0:

			activity.sendCommand("0",MainActivity.appContext);

			break;

		case R.id.l2_numeric_after_zero:

			activity.sendCommand("43",MainActivity.appContext);

			break;

		case R.id.l2_btn1:

			activity.sendCommand("26",MainActivity.appContext);

			break;

		case R.id.l2_btn2:

			activity.sendCommand("21",MainActivity.appContext);

			break;

		case R.id.l2_btn3:

			activity.sendCommand("24",MainActivity.appContext);

			break;

		// Sends the same code as btnSpeak2U on the favourites screen.
		case R.id.l2_btn4:

			activity.sendCommand("27",MainActivity.appContext);

			break;

		case R.id.l2_btn5:

			activity.sendCommand("38",MainActivity.appContext);

			break;

		case R.id.l2_btn6:

			activity.sendCommand("17",MainActivity.appContext);

			break;


		// Both volume keys reset all three volume images before sending, so neither keeps a
		// pressed look.
		case R.id.l2_volume_3:

			// volume2Btn takes its drawable through setBackgroundResource, while the two outer
			// pieces use setImageResource, so the right setter must be kept for each piece.
			activity.volume1Btn.setImageResource(R.drawable.volume_1);
			activity.volume2Btn.setBackgroundResource(R.drawable.volume_2);
			activity.volume3Btn.setImageResource(R.drawable.volume_3);

			// Sends the same code as MedButtonSU on the favourites screen, while l2_volume_1
			// matches textButtonSU.
			activity.sendCommand("48",MainActivity.appContext);

			break;

		case R.id.l2_volume_1:

			activity.volume1Btn.setImageResource(R.drawable.volume_1);
			activity.volume2Btn.setBackgroundResource(R.drawable.volume_2);
			activity.volume3Btn.setImageResource(R.drawable.volume_3);

			activity.sendCommand("47",MainActivity.appContext);

			break;

		// Both program keys reset all three program images the same way before sending.
		case R.id.l2_program_1:

			// program2Btn, like volume2Btn, takes its drawable as a background.
			activity.program1Btn.setImageResource(R.drawable.program_1);
			activity.program2Btn.setBackgroundResource(R.drawable.program_2);
			activity.program3Btn.setImageResource(R.drawable.program_3);

			activity.sendCommand("33",MainActivity.appContext);

			break;

		case R.id.l2_program_3:

			activity.program1Btn.setImageResource(R.drawable.program_1);
			activity.program2Btn.setBackgroundResource(R.drawable.program_2);
			activity.program3Btn.setImageResource(R.drawable.program_3);

			activity.sendCommand("34",MainActivity.appContext);

			break;

		case R.id.l2_btnPanel1_a:

			activity.sendCommand("37",MainActivity.appContext);

			break;

		case R.id.l2_btnPanel1_b:

			activity.sendCommand("13",MainActivity.appContext);

			break;

		case R.id.l2_btnPanel1_c:

			activity.sendCommand("49",MainActivity.appContext);

			break;

		case R.id.l2_btnPanel1_d:

			activity.sendCommand("20",MainActivity.appContext);

			break;

		// Each arrow key resets its own image to the plain drawable before sending.
		case R.id.l2_left:

			// Only leftBtn is reset here; the other arrow images are left as they were.
			activity.leftBtn.setImageResource(R.drawable.left);

			//send command:
			activity.sendCommand("25",MainActivity.appContext);

			break;

		case R.id.l2_right:

			activity.rightBtn.setImageResource(R.drawable.right);

			//send command:
			activity.sendCommand("39",MainActivity.appContext);

			break;

		case R.id.l2_up:

			activity.upBtn.setImageResource(R.drawable.up);

			//send command:
			activity.sendCommand("46",MainActivity.appContext);

			break;

		case R.id.l2_down:

			activity.downBtn.setImageResource(R.drawable.down);

			//send command:
			activity.sendCommand("14",MainActivity.appContext);

			break;

		// l2_enter sends its code without changing any view.
		case R.id.l2_enter:

			activity.sendCommand("16",MainActivity.appContext);

			break;

		case R.id.l2_btnPanel2_btn1:

			activity.sendCommand("22",MainActivity.appContext);

			break;

		case R.id.l2_btnPanel2_btn2:

			activity.sendCommand("35",MainActivity.appContext);

			break;

		case R.id.l2_btnPanel2_btn3:

			activity.sendCommand("10",MainActivity.appContext);

			break;

		case R.id.l2_btnPanel2_btn4:

			// Two cases send "23", so changing the code here does not change l2_funBtn.
			activity.sendCommand("23",MainActivity.appContext);

			break;

		case R.id.l2_btnPanel2_btn5:

			activity.sendCommand("44",MainActivity.appContext);

			break;

		case R.id.l2_btnPanel2_btn6:

			activity.sendCommand("40",MainActivity.appContext);

			break;

		case R.id.l2_btnPanel2_btn7:

			activity.sendCommand("11",MainActivity.appContext);

			break;

		case R.id.l2_btnPanel2_btn8:

			activity.sendCommand("45",MainActivity.appContext);

			// The last break only leaves the switch; the vibration and animation below still run.
			break;
		}

		 // Vibration and the display animation run for every click, including ids without a case.
		 if(!AppSettings.vibrationSetting.equals(String.valueOf(2)))activity.vibrator.vibrate(80);

		 // Calling startAnimation on a view replaces any animation it is still running, so rapid
		 // clicks restart the animation rather than queue it.
		 MainActivity.displayImage.startAnimation(activity.createAnimation(3));
	}

}
