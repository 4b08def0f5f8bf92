/*
 * Routes every click on the fourth remote layout and on the four layout-cycling buttons through
 * one switch on the view id. Layout cases advance the visible panel, update
 * RemoteConfig.layoutSelection and persist it through activity.prefsEditor. Command cases repaint
 * some button artwork and pass one code string, with MainActivity.appContext, to
 * activity.sendCommand. All mutable state lives on MainActivity: fadeRunning gates layout changes,
 * touchCount drives the med2 toggle, and the artwork fields are the same ones
 * Layout4KeyTouchListener swaps while a finger is down. After the switch, vibration and the
 * displayImage animation run for every click, matched or not.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

/**
 * Click handler for the layout-cycling buttons and the buttons with l4_ ids. Each remote button
 * sends one command code string through sendCommand.
 */
class Layout4KeyClickListener implements View.OnClickListener {
    /**
     * Kept as a reference, not a snapshot: each click reads the activity's fields at that moment,
     * so its panels, images, editor and vibrator must be assigned before the first click or the
     * matching case throws NullPointerException.
     */
    final MainActivity activity;

    Layout4KeyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Exactly one case runs per click, and ids from other views fall to default. Because the
        // layout cases and the l4_ cases share this one switch, each view id maps to a single code
        // here.
        switch (arg0.getId()) {

            // layoutBtn1 to layoutBtn4 step the layout 1→2→3→4→1, only while fadeRunning is 0. The
            // choice is saved under "layoutSelction" as spelled, and readers must use the same
            // key.
            case R.id.layoutBtn1:
                // Each layout case hides only the panel it moves away from, so it relies on that
                // panel being the one on screen. With fadeRunning non-zero the tap changes neither
                // the panels, RemoteConfig nor the saved preference.
                if (activity.fadeRunning == 0) {
                    // In every layout case RemoteConfig.layoutSelection and the saved preference
                    // get the same string, so in-memory readers and the next read of the
                    // preference agree.
                    RemoteConfig.layoutSelection = "2";
                    activity.layout1Panel.setVisibility(View.GONE);
                    activity.layout2Panel.setVisibility(View.VISIBLE);
                    // All four layout cases start the same activity.fadeAnimation object, each on
                    // the panel just made visible.
                    activity.layout2Panel.startAnimation(activity.fadeAnimation);
                    activity.prefsEditor.putString("layoutSelction", "2");
                    // commit writes the preference synchronously on the calling thread before the
                    // click finishes; its boolean result is not checked.
                    activity.prefsEditor.commit();
                }
                break;
            case R.id.layoutBtn2:
                if (activity.fadeRunning == 0) {
                    RemoteConfig.layoutSelection = "3";
                    // applyTheme runs after layoutSelection is set, so it sees the new value. Only
                    // the switches to layouts 3 and 1 call it.
                    activity.applyTheme();
                    activity.layout2Panel.setVisibility(View.GONE);
                    activity.layout3Panel.setVisibility(View.VISIBLE);
                    activity.layout3Panel.startAnimation(activity.fadeAnimation);
                    activity.prefsEditor.putString("layoutSelction", "3");
                    activity.prefsEditor.commit();
                }
                break;
            case R.id.layoutBtn3:
                if (activity.fadeRunning == 0) {
                    RemoteConfig.layoutSelection = "4";
                    activity.layout3Panel.setVisibility(View.GONE);
                    activity.layout4Panel.setVisibility(View.VISIBLE);
                    activity.layout4Panel.startAnimation(activity.fadeAnimation);
                    activity.prefsEditor.putString("layoutSelction", "4");
                    activity.prefsEditor.commit();
                }
                break;
            case R.id.layoutBtn4:
                if (activity.fadeRunning == 0) {
                    RemoteConfig.layoutSelection = "1";
                    activity.applyTheme();
                    activity.layout4Panel.setVisibility(View.GONE);
                    activity.layout1Panel.setVisibility(View.VISIBLE);
                    activity.layout1Panel.startAnimation(activity.fadeAnimation);
                    activity.prefsEditor.putString("layoutSelction", "1");
                    activity.prefsEditor.commit();
                }
                break;

            case R.id.l4_topLeftBtn:
                // From here on each case differs mainly in the code string handed to sendCommand,
                // so changing a string changes what that button sends. The codes are plain decimal
                // text, not view ids or key events.
                activity.sendCommand("31", MainActivity.appContext);
                break;
            case R.id.l4_topRightBtn:
                activity.sendCommand("42", MainActivity.appContext);
                break;
            // This code, "23", is also sent by l4_btnPanel4_btn4.
            case R.id.l4_funBtn:
                activity.sendCommand("23", MainActivity.appContext);
                break;
            case R.id.l4_numeric_1:
                activity.sendCommand("1", MainActivity.appContext);
                break;
            case R.id.l4_numeric_2:
                activity.sendCommand("2", MainActivity.appContext);
                break;
            case R.id.l4_numeric_3:
                activity.sendCommand("3", MainActivity.appContext);
                break;
            case R.id.l4_numeric_4:
                activity.sendCommand("4", MainActivity.appContext);
                break;
            case R.id.l4_numeric_5:
                activity.sendCommand("5", MainActivity.appContext);
                break;
            case R.id.l4_numeric_6:
                activity.sendCommand("6", MainActivity.appContext);
                break;
            case R.id.l4_numeric_7:
                activity.sendCommand("7", MainActivity.appContext);
                break;
            case R.id.l4_numeric_8:
                activity.sendCommand("8", MainActivity.appContext);
                break;
            case R.id.l4_numeric_9:
                activity.sendCommand("9", MainActivity.appContext);
                break;
            // Digit keys send their own digit, for example l4_numeric_7 sends "7". The two keys on
            // either side of zero break that pattern and send "18" and "43".
            case R.id.l4_numeric_before_zero:
                activity.sendCommand("18", MainActivity.appContext);
                break;
            case R.id.l4_numeric_0:
                activity.sendCommand("0", MainActivity.appContext);
                break;
            case R.id.l4_numeric_after_zero:
                activity.sendCommand("43", MainActivity.appContext);
                break;

            // The six l4_btn keys use unrelated codes. Across all l4_ cases, the only code shared
            // by two buttons is the "23" of l4_funBtn and l4_btnPanel4_btn4.
            case R.id.l4_btn1:
                activity.sendCommand("26", MainActivity.appContext);
                break;
            case R.id.l4_btn2:
                activity.sendCommand("21", MainActivity.appContext);
                break;
            case R.id.l4_btn3:
                activity.sendCommand("24", MainActivity.appContext);
                break;
            case R.id.l4_btn4:
                activity.sendCommand("27", MainActivity.appContext);
                break;
            case R.id.l4_btn5:
                activity.sendCommand("38", MainActivity.appContext);
                break;
            case R.id.l4_btn6:
                activity.sendCommand("17", MainActivity.appContext);
                break;


            // Volume and program buttons reset all three segment images before sending. The middle
            // segment is set as a background, not an image source.
            case R.id.l4_volume_3:
                // These three resources are the neutral rocker artwork that
                // Layout4KeyTouchListener also restores on release. Unlike that release branch,
                // this case leaves volume2's text colour unchanged.
                activity.volume1.setImageResource(R.drawable.volume_1_black);
                activity.volume2.setBackgroundResource(R.drawable.volume_2_black);
                activity.volume3.setImageResource(R.drawable.volume_3_black);
                activity.sendCommand("48", MainActivity.appContext);
                break;
            case R.id.l4_volume_1:
                activity.volume1.setImageResource(R.drawable.volume_1_black);
                activity.volume2.setBackgroundResource(R.drawable.volume_2_black);
                activity.volume3.setImageResource(R.drawable.volume_3_black);
                activity.sendCommand("47", MainActivity.appContext);
                break;
            case R.id.l4_program_1:
                activity.program1.setImageResource(R.drawable.program_1_black);
                activity.program2.setBackgroundResource(R.drawable.program_2_black);
                activity.program3.setImageResource(R.drawable.program_3_black);
                activity.sendCommand("33", MainActivity.appContext);
                break;
            case R.id.l4_program_3:
                activity.program1.setImageResource(R.drawable.program_1_black);
                activity.program2.setBackgroundResource(R.drawable.program_2_black);
                activity.program3.setImageResource(R.drawable.program_3_black);
                activity.sendCommand("34", MainActivity.appContext);
                break;

            // Panel 1 buttons change no artwork in the click path and only send their code.
            case R.id.l4_btnPanel1_a:
                activity.sendCommand("37", MainActivity.appContext);
                break;
            case R.id.l4_btnPanel1_b:
                activity.sendCommand("13", MainActivity.appContext);
                break;
            case R.id.l4_btnPanel1_c:
                activity.sendCommand("49", MainActivity.appContext);
                break;
            case R.id.l4_btnPanel1_d:
                activity.sendCommand("20", MainActivity.appContext);
                break;

            // Arrow buttons switch to their black image before sending.
            case R.id.l4_left:
                // left_black is the idle image the touch listener puts back on release, so after a
                // click the arrow shows unpressed whether or not that release branch ran.
                activity.leftBtn2.setImageResource(R.drawable.left_black);
                activity.sendCommand("25", MainActivity.appContext);
                break;

            case R.id.l4_right:
                activity.rightBtn2.setImageResource(R.drawable.right_black);
                activity.sendCommand("39", MainActivity.appContext);
                break;
            case R.id.l4_up:
                activity.upBtn2.setImageResource(R.drawable.up_black);
                activity.sendCommand("46", MainActivity.appContext);
                break;
            case R.id.l4_down:
                activity.downBtn2.setImageResource(R.drawable.down_black);
                activity.sendCommand("14", MainActivity.appContext);
                break;
            // l4_enter changes no artwork and only sends its code.
            case R.id.l4_enter:
                activity.sendCommand("16", MainActivity.appContext);
                break;

            // Panel 4 buttons, like panel 1, only send a code, with btn4 repeating l4_funBtn's
            // "23".
            case R.id.l4_btnPanel4_btn1:
                activity.sendCommand("22", MainActivity.appContext);
                break;
            case R.id.l4_btnPanel4_btn2:
                activity.sendCommand("35", MainActivity.appContext);
                break;
            case R.id.l4_btnPanel4_btn3:
                activity.sendCommand("10", MainActivity.appContext);
                break;
            case R.id.l4_btnPanel4_btn4:
                activity.sendCommand("23", MainActivity.appContext);
                break;
            case R.id.l4_btnPanel4_btn5:
                activity.sendCommand("44", MainActivity.appContext);
                break;
            case R.id.l4_btnPanel4_btn6:
                activity.sendCommand("40", MainActivity.appContext);
                break;
            case R.id.l4_btnPanel4_btn7:
                activity.sendCommand("11", MainActivity.appContext);
                break;
            case R.id.l4_btnPanel4_btn8:
                activity.sendCommand("45", MainActivity.appContext);
                break;


            // Media buttons hide their hover and shadow overlays and show the plain image before
            // sending.
            case R.id.l4_med1:
                // These are the same three views the touch listener swaps on ACTION_DOWN, so after
                // a click the media button is back to its plain image with both overlays hidden.
                activity.med1Hover.setVisibility(View.INVISIBLE);
                activity.med1NoShadow.setVisibility(View.INVISIBLE);
                activity.med1.setVisibility(View.VISIBLE);
                activity.sendCommand("12", MainActivity.appContext);
                break;
            case R.id.l4_med2:
                activity.med2Hover.setVisibility(View.INVISIBLE);
                activity.med2NoShadow.setVisibility(View.INVISIBLE);
                activity.med2.setVisibility(View.VISIBLE);
                // Successive taps alternate between codes "30" and "29", tracked by touchCount.
                // Any touchCount other than 0 or 1 sends nothing.
                if (activity.touchCount == 0) {
                    // touchCount is an activity field, so the toggle survives from one click to
                    // the next. For example, from 0 a tap sends "30" and leaves 1, and the next
                    // tap sends "29" and leaves 0.
                    activity.touchCount = 1;
                    activity.sendCommand("30", MainActivity.appContext);
                } else if (activity.touchCount == 1) {
                    activity.touchCount = 0;
                    activity.sendCommand("29", MainActivity.appContext);
                }
                break;
            case R.id.l4_med3:
                activity.med3Hover.setVisibility(View.INVISIBLE);
                activity.med3NoShadow.setVisibility(View.INVISIBLE);
                activity.med3.setVisibility(View.VISIBLE);
                activity.sendCommand("41", MainActivity.appContext);
                break;
            case R.id.l4_med4:
                activity.med4Hover.setVisibility(View.INVISIBLE);
                activity.med4NoShadow.setVisibility(View.INVISIBLE);
                activity.med4.setVisibility(View.VISIBLE);
                activity.sendCommand("19", MainActivity.appContext);
                break;
            case R.id.l4_med5:
                activity.med5Hover.setVisibility(View.INVISIBLE);
                activity.med5NoShadow.setVisibility(View.INVISIBLE);
                activity.med5.setVisibility(View.VISIBLE);
                activity.sendCommand("32", MainActivity.appContext);
                break;
            case R.id.l4_med6:
                activity.med6Hover.setVisibility(View.INVISIBLE);
                activity.med6NoShadow.setVisibility(View.INVISIBLE);
                activity.med6.setVisibility(View.VISIBLE);
                activity.sendCommand("36", MainActivity.appContext);
                break;
            case R.id.l4_med7:
                activity.med7Hover.setVisibility(View.INVISIBLE);
                activity.med7NoShadow.setVisibility(View.INVISIBLE);
                activity.med7.setVisibility(View.VISIBLE);
                activity.sendCommand("15", MainActivity.appContext);
                break;
            case R.id.l4_med8:
                activity.med8Hover.setVisibility(View.INVISIBLE);
                activity.med8NoShadow.setVisibility(View.INVISIBLE);
                activity.med8.setVisibility(View.VISIBLE);
                activity.sendCommand("28", MainActivity.appContext);
                break;

            // Unknown ids send nothing but still vibrate and animate below.
            default:
                break;
        }
        // Vibrates for 80 ms on every click unless vibrationSetting is "2". This includes layout taps
        // blocked by fadeRunning.
        if (!AppSettings.vibrationSetting.equals("2")) activity.vibrator.vibrate(80);
        // Every click, matched or not, plays the display animation from MainActivity.createAnimation
        // with argument 3.
        MainActivity.displayImage.startAnimation(activity.createAnimation(3));
    }
}
