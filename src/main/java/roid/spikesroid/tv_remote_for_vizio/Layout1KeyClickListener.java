/*
 * Click handler for every button of the first remote layout. One switch on the view id turns each
 * button into a numeric command string and sends it through MainActivity.sendCommand with the
 * shared application context. Several cases first restore button images or visibility before
 * sending. The fun button cycles three panels instead of sending, and med2 toggles between two
 * codes. After the switch, every click gets the optional vibration and the display animation, so
 * the order is always state update, send, vibration, animation.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

/**
 * Maps each remote button id to a command code passed to sendCommand.
 */
class Layout1KeyClickListener implements View.OnClickListener {

    /**
     * This is the shared activity whose views, counters and sendCommand this listener uses.
     * onClick runs on the UI thread, so every read and write of those fields here happens on that
     * thread.
     */
    final MainActivity activity;

    Layout1KeyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Ids without a case send nothing, but they still trigger the vibration and display
        // animation after the switch.
        switch (view.getId()) {
            // Every send in this switch passes the static MainActivity.appContext rather than the
            // clicked view's context. Across the whole switch the codes cover "0" to "49`, each
            // sent by exactly one case, with med2 sending both "29" and "30". Check a new mapping
            // against that set so that two buttons do not send the same code.
            case R.id.l1_topLeftBtn://left top corner button
                activity.sendCommand("31", MainActivity.appContext);
                break;
            case R.id.l1_topRightBtn://right top corner button
                activity.sendCommand("42", MainActivity.appContext);
                break;
            case R.id.l1_funBtn://fun button
                // The fun button only cycles panels while fadeRunning is 0. Otherwise the click
                // just vibrates and animates.
                if (activity.fadeRunning == 0) {
                    // sliderValueA picks the next view: 0 shows panel2Layout, 1 shows
                    // panel3Layout and 2 shows panel1Layout. Each step hides the view shown before
                    // it and fades the new one in.
                    if (activity.sliderValueA == 0) {
                        // The button image is set one step ahead of the panel: panel2Layout gets
                        // fun3, panel3Layout gets fun1 and panel1Layout gets fun2.
                        activity.panel1Layout.setVisibility(View.GONE);
                        activity.funButton.setImageResource(R.drawable.fun3);
                        activity.panel2Layout.setVisibility(View.VISIBLE);
                        // All three panels start the same activity.fadeAnimation instance, not a
                        // separate animation each.
                        activity.panel2Layout.startAnimation(activity.fadeAnimation);
                    } else if (activity.sliderValueA == 1) {
                        activity.panel2Layout.setVisibility(View.GONE);
                        activity.funButton.setImageResource(R.drawable.fun1);
                        activity.panel3Layout.setVisibility(View.VISIBLE);
                        activity.panel3Layout.startAnimation(activity.fadeAnimation);
                    } else if (activity.sliderValueA == 2) {
                        activity.panel3Layout.setVisibility(View.GONE);
                        activity.funButton.setImageResource(R.drawable.fun2);
                        activity.panel1Layout.setVisibility(View.VISIBLE);
                        activity.panel1Layout.startAnimation(activity.fadeAnimation);
                    }
                    // Wraps after 2, so the values run 0, 1, 2, 0. For example, value 2 shows
                    // panel1Layout and is reset to 0.
                    activity.sliderValueA++;
                    if (activity.sliderValueA == 3) {
                        activity.sliderValueA = 0;
                    }
                }
                break;
            case R.id.l1_left://left button
                // Each arrow case resets one image field to its arrow drawable before sending. The
                // right and up arrows use favouriteButton and closeButton2.
                activity.leftImage.setImageResource(R.drawable.left);
                // The image is reset before sendCommand, so the arrow is restored even if the send
                // throws.
                activity.sendCommand("25", MainActivity.appContext);
                break;
            case R.id.l1_right://right button
                activity.rightImage.setImageResource(R.drawable.right);
                activity.sendCommand("39", MainActivity.appContext);
                break;
            case R.id.l1_up://up button
                activity.upImage.setImageResource(R.drawable.up);
                activity.sendCommand("46", MainActivity.appContext);
                break;
            case R.id.l1_down://down button
                activity.downImage.setImageResource(R.drawable.down);
                activity.sendCommand("14", MainActivity.appContext);
                break;
            case R.id.l1_enter://enter button
                activity.sendCommand("16", MainActivity.appContext);
                break;
            // Digit keys 1 to 9 and 0 send their own digit as the code. The keys on either side of
            // 0 send "18" and "43".
            case R.id.l1_numeric_1:
                activity.sendCommand("1", MainActivity.appContext);
                break;
            case R.id.l1_numeric_2:
                activity.sendCommand("2", MainActivity.appContext);
                break;
            case R.id.l1_numeric_3:
                activity.sendCommand("3", MainActivity.appContext);
                break;
            case R.id.l1_numeric_4:
                activity.sendCommand("4", MainActivity.appContext);
                break;
            case R.id.l1_numeric_5:
                activity.sendCommand("5", MainActivity.appContext);
                break;
            case R.id.l1_numeric_6:
                activity.sendCommand("6", MainActivity.appContext);
                break;
            case R.id.l1_numeric_7:
                activity.sendCommand("7", MainActivity.appContext);
                break;
            case R.id.l1_numeric_8:
                activity.sendCommand("8", MainActivity.appContext);
                break;
            case R.id.l1_numeric_9:
                activity.sendCommand("9", MainActivity.appContext);
                break;
            case R.id.l1_numeric_before_zero:
                activity.sendCommand("18", MainActivity.appContext);
                break;
            case R.id.l1_numeric_0:
                activity.sendCommand("0", MainActivity.appContext);
                break;
            case R.id.l1_numeric_after_zero:
                activity.sendCommand("43", MainActivity.appContext);
                break;
            // The twelve fun keys follow no pattern in their codes: fun_1 sends "37" and fun_2
            // sends "10", for example. This table is therefore the only place that ties each key
            // to its code, and each string is passed to sendCommand unchanged.
            case R.id.l1_fun_1:
                activity.sendCommand("37", MainActivity.appContext);
                break;
            case R.id.l1_fun_2:
                activity.sendCommand("10", MainActivity.appContext);
                break;
            case R.id.l1_fun_3:
                activity.sendCommand("44", MainActivity.appContext);
                break;
            case R.id.l1_fun_4:
                activity.sendCommand("20", MainActivity.appContext);
                break;
            case R.id.l1_fun_5:
                activity.sendCommand("11", MainActivity.appContext);
                break;
            case R.id.l1_fun_6:
                activity.sendCommand("22", MainActivity.appContext);
                break;
            case R.id.l1_fun_7:
                activity.sendCommand("49", MainActivity.appContext);
                break;
            case R.id.l1_fun_8:
                activity.sendCommand("40", MainActivity.appContext);
                break;
            case R.id.l1_fun_9:
                activity.sendCommand("23", MainActivity.appContext);
                break;
            case R.id.l1_fun_10:
                activity.sendCommand("13", MainActivity.appContext);
                break;
            case R.id.l1_fun_11:
                activity.sendCommand("45", MainActivity.appContext);
                break;
            case R.id.l1_fun_12:
                activity.sendCommand("35", MainActivity.appContext);
                break;
            // btn1 to btn6 send only their code, with no image or visibility change before the
            // send.
            case R.id.l1_btn1:
                activity.sendCommand("26", MainActivity.appContext);
                break;
            case R.id.l1_btn2:
                activity.sendCommand("21", MainActivity.appContext);
                break;
            case R.id.l1_btn3:
                activity.sendCommand("24", MainActivity.appContext);
                break;
            case R.id.l1_btn4:
                activity.sendCommand("27", MainActivity.appContext);
                break;
            case R.id.l1_btn5:
                activity.sendCommand("38", MainActivity.appContext);
                break;
            case R.id.l1_btn6:
                activity.sendCommand("17", MainActivity.appContext);
                break;
            // "47" and "48" are also the two keys that the favourites screen's long-press repeat
            // sends, so a change here should be matched there.
            case R.id.l1_volume_3:
                // Both volume cases restore the same three drawables and differ only in the code
                // sent, "48" or "47".
                activity.volumeTopImage.setImageResource(R.drawable.volume_1);
                activity.volumeMiddleView.setBackgroundResource(R.drawable.volume_2);
                activity.volumeBottomImage.setImageResource(R.drawable.volume_3);
                activity.sendCommand("48", MainActivity.appContext);
                break;
            case R.id.l1_volume_1:
                activity.volumeTopImage.setImageResource(R.drawable.volume_1);
                activity.volumeMiddleView.setBackgroundResource(R.drawable.volume_2);
                activity.volumeBottomImage.setImageResource(R.drawable.volume_3);
                activity.sendCommand("47", MainActivity.appContext);
                break;
            case R.id.l1_program_1:
                // The two program cases likewise share their drawable reset and send "33" or "34".
                activity.programTopImage.setImageResource(R.drawable.program_1);
                activity.programMiddleView.setBackgroundResource(R.drawable.program_2);
                activity.programBottomImage.setImageResource(R.drawable.program_3);
                activity.sendCommand("33", MainActivity.appContext);
                break;
            case R.id.l1_program_3:
                activity.programTopImage.setImageResource(R.drawable.program_1);
                activity.programMiddleView.setBackgroundResource(R.drawable.program_2);
                activity.programBottomImage.setImageResource(R.drawable.program_3);
                activity.sendCommand("34", MainActivity.appContext);
                break;
            case R.id.l1_med1:
                // Each med case hides the hover and no-shadow variants, leaves the plain button
                // visible, and then sends its code.
                activity.mediaPressedIcon1.setVisibility(View.INVISIBLE);
                activity.mediaPressedBackground1.setVisibility(View.INVISIBLE);
                // After a click, the two mediaPressed views of that button are always hidden and
                // its mediaButton shown, whatever state they were in before.
                activity.mediaButton1.setVisibility(View.VISIBLE);
                activity.sendCommand("12", MainActivity.appContext);
                break;
            case R.id.l1_med2:
                activity.mediaPressedIcon2.setVisibility(View.INVISIBLE);
                activity.mediaPressedBackground2.setVisibility(View.INVISIBLE);
                activity.mediaButton2.setVisibility(View.VISIBLE);
                // med2 alternates codes: with touchCount 0 it sends "30" and sets 1, and with 1 it
                // sends "29" and sets 0. Any other touchCount sends nothing and stays unchanged.
                if (activity.touchCount == 0) {
                    activity.touchCount = 1;
                    activity.sendCommand("30", MainActivity.appContext);
                } else {
                    if (activity.touchCount == 1) {
                        activity.touchCount = 0;
                        activity.sendCommand("29", MainActivity.appContext);
                    }
                }
                break;
            case R.id.l1_med3:
                activity.mediaPressedIcon3.setVisibility(View.INVISIBLE);
                activity.mediaPressedBackground3.setVisibility(View.INVISIBLE);
                activity.mediaButton3.setVisibility(View.VISIBLE);
                activity.sendCommand("41", MainActivity.appContext);
                break;
            case R.id.l1_med4:
                activity.mediaPressedIcon4.setVisibility(View.INVISIBLE);
                activity.mediaPressedBackground4.setVisibility(View.INVISIBLE);
                activity.mediaButton4.setVisibility(View.VISIBLE);
                activity.sendCommand("19", MainActivity.appContext);
                break;
            case R.id.l1_med5:
                activity.mediaPressedIcon5.setVisibility(View.INVISIBLE);
                activity.mediaPressedBackground5.setVisibility(View.INVISIBLE);
                activity.mediaButton5.setVisibility(View.VISIBLE);
                activity.sendCommand("32", MainActivity.appContext);
                break;
            case R.id.l1_med6:
                activity.mediaPressedIcon6.setVisibility(View.INVISIBLE);
                activity.mediaPressedBackground6.setVisibility(View.INVISIBLE);
                activity.mediaButton6.setVisibility(View.VISIBLE);
                activity.sendCommand("36", MainActivity.appContext);
                break;
            case R.id.l1_med7:
                activity.mediaPressedIcon7.setVisibility(View.INVISIBLE);
                activity.mediaPressedBackground7.setVisibility(View.INVISIBLE);
                activity.mediaButton7.setVisibility(View.VISIBLE);
                activity.sendCommand("15", MainActivity.appContext);
                break;
            case R.id.l1_med8:
                activity.mediaPressedIcon8.setVisibility(View.INVISIBLE);
                activity.mediaPressedBackground8.setVisibility(View.INVISIBLE);
                activity.mediaButton8.setVisibility(View.VISIBLE);
                activity.sendCommand("28", MainActivity.appContext);
                break;
            default:
                break;
        }
        // Vibration is off only when vibrationSetting is "2". Every other value gives an 80 ms buzz
        // on each click.
        if (!AppSettings.vibrationSetting.equals("2")) {
            activity.vibrator.vibrate(80);
        }
        // The display animation runs after every click, whichever branch was taken.
        MainActivity.displayImage.startAnimation(activity.createAnimation(3));
    }
}
