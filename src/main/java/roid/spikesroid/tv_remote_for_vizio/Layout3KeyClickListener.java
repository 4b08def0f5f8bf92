/*
 * Turns clicks on the layout-3 remote keys into calls to activity.sendCommand, each with a fixed
 * code string and MainActivity.appContext. Every click then gets the same feedback: an 80 ms
 * vibration unless switched off, and an animation on MainActivity.displayImage. It works as a pair
 * with Layout3KeyTouchListener, which draws the pressed look on touch. For arrow, volume, program
 * and med keys the cases here redraw the resting look before sending, so the key ends unpressed.
 * Two cases keep state between clicks in activity fields: the function key steps through three
 * panels with sliderValueB while fadeRunning is 0, and med2 alternates its code through
 * touchCount.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

/**
 * Click handler for the l3_ layout. Each button passes a fixed code string to sendCommand, and
 * several also restore their resting artwork.
 */
class Layout3KeyClickListener implements View.OnClickListener {

    /**
     * Every case uses this one reference for sendCommand, the view fields and the counters, so one
     * instance can serve all layout-3 keys.
     */
    final MainActivity activity;
    /**
     * Stores the reference only. Fields are read at click time, so they must be bound by then.
     */
    Layout3KeyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the UI thread after a completed tap, that is, after Layout3KeyTouchListener has seen
     * the same gesture's ACTION_UP and returned false. A cancelled gesture never reaches this
     * method.
     */
    @Override
    public void onClick(View v) {

        // An id with no case sends nothing but still gets the vibration and animation after the
        // switch.
        switch (v.getId()) {
            case R.id.l3_numeric_1:
                // Every case passes the static MainActivity.appContext, so it must be set before
                // the first click. The code is always a literal and is never built from the view.
                activity.sendCommand("1", MainActivity.appContext);
                break;
            case R.id.l3_numeric_2:
                activity.sendCommand("2", MainActivity.appContext);
                break;
            case R.id.l3_numeric_3:
                activity.sendCommand("3", MainActivity.appContext);
                break;
            case R.id.l3_numeric_4:
                activity.sendCommand("4", MainActivity.appContext);
                break;
            case R.id.l3_numeric_5:
                activity.sendCommand("5", MainActivity.appContext);
                break;
            case R.id.l3_numeric_6:
                activity.sendCommand("6", MainActivity.appContext);
                break;
            case R.id.l3_numeric_7:
                activity.sendCommand("7", MainActivity.appContext);
                break;
            case R.id.l3_numeric_8:
                activity.sendCommand("8", MainActivity.appContext);
                break;
            case R.id.l3_numeric_9:
                activity.sendCommand("9", MainActivity.appContext);
                break;
            // The digit keys send their own digit as the code string.
            case R.id.l3_numeric_0:
                activity.sendCommand("0", MainActivity.appContext);
                break;
            // The two keys beside zero send "18" and "43", not digits.
            case R.id.l3_numeric_before_zero:
                activity.sendCommand("18", MainActivity.appContext);
                break;
            case R.id.l3_numeric_after_zero:
                activity.sendCommand("43", MainActivity.appContext);
                break;
            // Panel cycling runs only while fadeRunning is 0; otherwise this button changes
            // nothing. sliderValueB marks the visible step: 0 shows panel2, 1 shows panel3, 2
            // shows panel1. Each step hides the previous panel and fades in the next.
            case R.id.l3_funBtn:
                // This method only reads fadeRunning. While it is nonzero, a press neither moves
                // sliderValueB nor changes a panel, but the vibration and animation below still
                // run.
                if(activity.fadeRunning==0)
                {
                    // Each step also swaps the funButton2 icon (step 0 sets fun3_black) and hides
                    // only the panel the previous step showed. The cycle therefore relies on the
                    // visible panel matching sliderValueB when it starts.
                    if(activity.sliderValueB == 0)
                    {
                        activity.panel1.setVisibility(View.GONE);
                        activity.funButton2.setImageResource(R.drawable.fun3_black);
                        activity.panel2.setVisibility(View.VISIBLE);
                        activity.panel2.startAnimation(activity.fadeAnimation);
                    }else if (activity.sliderValueB == 1)
                    {
                        activity.panel2.setVisibility(View.GONE);
                        activity.funButton2.setImageResource(R.drawable.fun1_black);
                        activity.panel3.setVisibility(View.VISIBLE);
                        activity.panel3.startAnimation(activity.fadeAnimation);
                    }else if (activity.sliderValueB == 2)
                    {
                        activity.panel3.setVisibility(View.GONE);
                        activity.funButton2.setImageResource(R.drawable.fun2_black);
                        activity.panel1.setVisibility(View.VISIBLE);
                        activity.panel1.startAnimation(activity.fadeAnimation);
                    }

                    // The wrap keeps sliderValueB within 0..2 as long as it starts there.
                    activity.sliderValueB++;
                    // Only an exact 3 wraps: 2 becomes 3 and then 0. A value outside 0..2 runs
                    // none of the branches above and is still incremented, so it is never brought
                    // back into range.
                    if(activity.sliderValueB == 3)
                    {
                        activity.sliderValueB = 0;
                    }
                }
                break;
            case R.id.l3_up:
                // This resting image is the same one Layout3KeyTouchListener sets on ACTION_UP, so the
                // arrow ends unpressed whichever handler runs last.
                activity.upButton.setImageResource(R.drawable.up_black);
                // The image is reset before sendCommand, so it is back to up_black even if the
                // send throws.
                activity.sendCommand("46", MainActivity.appContext);
                break;
            case R.id.l3_down:
                // Down, left and right repeat the up case: their resting _black image first, then
                // their own code.
                activity.downButton.setImageResource(R.drawable.down_black);
                activity.sendCommand("14", MainActivity.appContext);
                break;
            case R.id.l3_left:
                activity.leftButton.setImageResource(R.drawable.left_black);
                activity.sendCommand("25", MainActivity.appContext);
                break;
            case R.id.l3_right:
                activity.rightButton.setImageResource(R.drawable.right_black);
                activity.sendCommand("39", MainActivity.appContext);
                break;
            case R.id.l3_enter:
                // Enter only sends. Neither listener gives l3_enter a pressed look, so there is
                // nothing to restore.
                activity.sendCommand("16", MainActivity.appContext);
                break;
            case R.id.l3_topLeftBtn:
                activity.sendCommand("31", MainActivity.appContext);
                break;
            case R.id.l3_topRightBtn:
                activity.sendCommand("42", MainActivity.appContext);
                break;

            case R.id.l3_fun_1:
                // The function keys and the numbered btn keys below only send a code. Neither
                // listener draws pressed artwork for them, so no redraw comes before the call.
                activity.sendCommand("37", MainActivity.appContext);
                break;
            case R.id.l3_fun_2:
                activity.sendCommand("10", MainActivity.appContext);
                break;
            case R.id.l3_fun_3:
                activity.sendCommand("44", MainActivity.appContext);
                break;
            case R.id.l3_fun_4:
                activity.sendCommand("20", MainActivity.appContext);
                break;
            case R.id.l3_fun_5:
                activity.sendCommand("11", MainActivity.appContext);
                break;
            case R.id.l3_fun_6:
                activity.sendCommand("22", MainActivity.appContext);
                break;
            case R.id.l3_fun_7:
                activity.sendCommand("49", MainActivity.appContext);
                break;
            case R.id.l3_fun_8:
                activity.sendCommand("40", MainActivity.appContext);
                break;
            case R.id.l3_fun_9:
                activity.sendCommand("23", MainActivity.appContext);
                break;
            case R.id.l3_fun_10:
                activity.sendCommand("13", MainActivity.appContext);
                break;
            case R.id.l3_fun_11:
                activity.sendCommand("45", MainActivity.appContext);
                break;
            case R.id.l3_fun_12:
                activity.sendCommand("35", MainActivity.appContext);
                break;
            case R.id.l3_btn1:
                activity.sendCommand("26", MainActivity.appContext);
                break;
            case R.id.l3_btn2:
                activity.sendCommand("21", MainActivity.appContext);
                break;
            case R.id.l3_btn3:
                activity.sendCommand("24", MainActivity.appContext);
                break;
            case R.id.l3_btn4:
                activity.sendCommand("27", MainActivity.appContext);
                break;
            case R.id.l3_btn5:
                activity.sendCommand("38", MainActivity.appContext);
                break;
            case R.id.l3_btn6:
                activity.sendCommand("17", MainActivity.appContext);
                break;
            // These three calls must match the release branch in Layout3KeyTouchListener.
            // volume2Button takes a background resource while the other two take image resources.
            case R.id.l3_volume_1:
                activity.volume1Button.setImageResource(R.drawable.volume_1_black);
                activity.volume2Button.setBackgroundResource(R.drawable.volume_2_black);
                activity.volume3Button.setImageResource(R.drawable.volume_3_black);
                // volume_1 and volume_3 differ only in the code, and both reset the same three
                // views first.
                activity.sendCommand("47", MainActivity.appContext);
                break;
            case R.id.l3_volume_3:
                activity.volume1Button.setImageResource(R.drawable.volume_1_black);
                activity.volume2Button.setBackgroundResource(R.drawable.volume_2_black);
                activity.volume3Button.setImageResource(R.drawable.volume_3_black);
                activity.sendCommand("48", MainActivity.appContext);
                break;
            // Same rule as the volume pair: these calls mirror the program release branch in
            // Layout3KeyTouchListener.
            case R.id.l3_program_1:
                activity.program1Button.setImageResource(R.drawable.program_1_black);
                activity.program2Button.setBackgroundResource(R.drawable.program_2_black);
                activity.program3Button.setImageResource(R.drawable.program_3_black);
                // Program up and down restore identical images and differ only in the code sent.
                activity.sendCommand("33", MainActivity.appContext);
                break;
            case R.id.l3_program_3:
                activity.program1Button.setImageResource(R.drawable.program_1_black);
                activity.program2Button.setBackgroundResource(R.drawable.program_2_black);
                activity.program3Button.setImageResource(R.drawable.program_3_black);
                activity.sendCommand("34", MainActivity.appContext);
                break;
            // For the med buttons, hover and no-shadow views are hidden and the normal view is
            // shown, matching the ACTION_UP branch in Layout3KeyTouchListener.
            case R.id.l3_med1:
                // These three calls put med1 back into the same state the touch release leaves, so
                // the key shows its resting look after the click either way.
                activity.med1HoverButton2.setVisibility(View.INVISIBLE);
                activity.med1NoShadowButton2.setVisibility(View.INVISIBLE);
                activity.med1Button2.setVisibility(View.VISIBLE);
                activity.sendCommand("12", MainActivity.appContext);
                break;
            case R.id.l3_med2:
                activity.med2HoverButton2.setVisibility(View.INVISIBLE);
                activity.med2NoShadowButton2.setVisibility(View.INVISIBLE);
                // The views are restored before touchCount is checked, so they reset even when
                // touchCount is outside 0 and 1 and nothing is sent.
                activity.med2Button2.setVisibility(View.VISIBLE);
                // med2 alternates: clicks send "30" then "29", and touchCount records which comes
                // next. A touchCount other than 0 or 1 sends nothing.
                if(activity.touchCount==0)
                {
                    // Trace: touchCount 0 sends "30" and leaves 1, and the next click sends "29"
                    // and leaves 0. The field lives on the activity, so the next code depends on
                    // every earlier med2 click, not on this press alone.
                    activity.touchCount=1;
                    activity.sendCommand("30", MainActivity.appContext);
                }else if (activity.touchCount==1)
                {
                    activity.touchCount=0;
                    activity.sendCommand("29", MainActivity.appContext);
                }
                break;
            case R.id.l3_med3:
                activity.med3HoverButton2.setVisibility(View.INVISIBLE);
                activity.med3NoShadowButton2.setVisibility(View.INVISIBLE);
                activity.med3Button2.setVisibility(View.VISIBLE);
                // med3 through med8 repeat med1: restore the three views, then send one fixed
                // code.
                activity.sendCommand("41", MainActivity.appContext);
                break;
            case R.id.l3_med4:
                activity.med4HoverButton2.setVisibility(View.INVISIBLE);
                activity.med4NoShadowButton2.setVisibility(View.INVISIBLE);
                activity.med4Button2.setVisibility(View.VISIBLE);
                activity.sendCommand("19", MainActivity.appContext);
                break;
            case R.id.l3_med5:
                activity.med5HoverButton2.setVisibility(View.INVISIBLE);
                activity.med5NoShadowButton2.setVisibility(View.INVISIBLE);
                activity.med5Button2.setVisibility(View.VISIBLE);
                activity.sendCommand("32", MainActivity.appContext);
                break;
            case R.id.l3_med6:
                activity.med6HoverButton2.setVisibility(View.INVISIBLE);
                activity.med6NoShadowButton2.setVisibility(View.INVISIBLE);
                activity.med6Button2.setVisibility(View.VISIBLE);
                activity.sendCommand("36", MainActivity.appContext);
                break;
            case R.id.l3_med7:
                activity.med7HoverButton2.setVisibility(View.INVISIBLE);
                activity.med7NoShadowButton2.setVisibility(View.INVISIBLE);
                activity.med7Button2.setVisibility(View.VISIBLE);
                activity.sendCommand("15", MainActivity.appContext);
                break;
            case R.id.l3_med8:
                activity.med8HoverButton2.setVisibility(View.INVISIBLE);
                activity.med8NoShadowButton2.setVisibility(View.INVISIBLE);
                activity.med8Button2.setVisibility(View.VISIBLE);
                activity.sendCommand("28", MainActivity.appContext);
                break;
        }

        // Every click vibrates for 80 ms unless vibrateSetting is "2". The setting must be
        // non-null, since equals is called on it.
        if (!AppSettings.vibrationSetting.equals("2")) {
            // activity.vibrator must be non-null whenever the setting is not "2", or this call
            // throws. The animation that follows restarts on every click, since startAnimation
            // replaces any animation still running on displayImage.
            activity.vibrator.vibrate(80);
        }

        // This runs for every click, including ids the switch does not handle.
        MainActivity.displayImage.startAnimation(activity.createAnimation(3));
    }

}
