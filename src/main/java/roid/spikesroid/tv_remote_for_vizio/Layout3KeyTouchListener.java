/*
 * Draws the pressed and released look of the layout-3 remote keys from raw touch events, and keeps
 * activity.commandState at 1 while an arrow, program or volume key is held. On ACTION_DOWN each
 * case sets the clicked or _back drawables, turns a middle label white, or shows a med key's hover
 * views. On ACTION_UP or ACTION_CANCEL it puts back the resting _black set. The touch listener
 * runs before the view's own handling, and Layout3KeyClickListener then receives the click on the
 * same views, repeats the resting drawables and sends the code. Cancel must restore the same state
 * as up, because a cancelled gesture produces no click.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * Swaps pressed and released artwork on touch. It never sends commands; Layout3KeyClickListener does
 * that on click.
 */
class Layout3KeyTouchListener implements View.OnTouchListener {

    /**
     * The activity whose view fields and commandState are written. It is final and set once, so
     * one listener can serve every layout-3 key.
     */
    final MainActivity activity;

    /**
     * Performs no lookup, so a missing view field only fails when its key is first touched.
     */
    Layout3KeyTouchListener(MainActivity activity) {
        this.activity = activity;
    }


    /**
     * getAction() is compared without masking, so a second finger's ACTION_POINTER_DOWN or
     * ACTION_POINTER_UP matches neither branch. Only the first pointer's down and the final up or
     * cancel change anything.
     */
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {

        // Ids without a case fall through and still return false.
        switch (v.getId()) {
            case R.id.l3_up:
                // commandState is 1 while an arrow, program or volume button is held and 0 after
                // release. ACTION_MOVE changes neither the flag nor the image.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    // up_back_black is the pressed image. The up_black set on release is the same
                    // resting image the click handler sets, so the two handlers agree on the final
                    // look.
                    activity.upButton.setImageResource(R.drawable.up_back_black);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Handling cancel here keeps the flag from staying at 1 when a parent takes
                    // over the gesture and no ACTION_UP arrives.
                    activity.commandState = 0;
                    activity.upButton.setImageResource(R.drawable.up_black);
                }
                break;
            case R.id.l3_down:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Down, left and right mirror up. All four write the one commandState value,
                    // so releasing any of them sets it to 0 even if another held key raised it.
                    activity.commandState = 1;
                    activity.downButton.setImageResource(R.drawable.down_back_black);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    activity.downButton.setImageResource(R.drawable.down_black);
                }
                break;
            case R.id.l3_left:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    activity.leftButton.setImageResource(R.drawable.left_back_black);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    activity.leftButton.setImageResource(R.drawable.left_black);
                }
                break;
            case R.id.l3_right:
                // Right closes the arrow group, and its _back_black and _black images must form a
                // matching pair like the others.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    activity.rightButton.setImageResource(R.drawable.right_back_black);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    activity.rightButton.setImageResource(R.drawable.right_black);
                }
                break;
            // Program up is drawn from three views that change together. While pressed, the middle
            // view's text turns white; it returns to #9D9D9D on release.
            case R.id.l3_program_1:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    // Pressing program_1 also repaints program2Button and program3Button, so the
                    // whole control looks pressed.
                    activity.program1Button.setImageResource(R.drawable.prog_up_clicked_1_black);
                    activity.program2Button.setBackgroundResource(R.drawable.prog_up_clicked_2_black);
                    // parseColor runs on every press, so the string must stay in a valid #RRGGBB
                    // form or it throws IllegalArgumentException.
                    activity.program2Button.setTextColor(Color.parseColor("#FFFFFF"));
                    activity.program3Button.setImageResource(R.drawable.prog_up_clicked_3_black);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    activity.program1Button.setImageResource(R.drawable.program_1_black);
                    activity.program2Button.setBackgroundResource(R.drawable.program_2_black);
                    // Layout3KeyClickListener resets these backgrounds on click but not the text
                    // color, so this branch is what returns the middle label to #9D9D9D.
                    activity.program2Button.setTextColor(Color.parseColor("#9D9D9D"));
                    activity.program3Button.setImageResource(R.drawable.program_3_black);
                }
                break;
            // Program down follows the same rule with its own pressed drawables.
            case R.id.l3_program_3:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    // Program down writes the prog_down set into all three views, including
                    // program1Button at the opposite end.
                    activity.program1Button.setImageResource(R.drawable.prog_down_clicked_1_black);
                    activity.program2Button.setBackgroundResource(R.drawable.prog_down_clicked_2_black);
                    activity.program2Button.setTextColor(Color.parseColor("#FFFFFF"));
                    activity.program3Button.setImageResource(R.drawable.prog_down_clicked_3_black);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    activity.program1Button.setImageResource(R.drawable.program_1_black);
                    activity.program2Button.setBackgroundResource(R.drawable.program_2_black);
                    // Both program cases restore the same neutral drawables and gray label, so
                    // release leaves one look whichever end was held.
                    activity.program2Button.setTextColor(Color.parseColor("#9D9D9D"));
                    activity.program3Button.setImageResource(R.drawable.program_3_black);
                }
                break;
            // Volume up and down follow the same three-view rule as the program buttons.
            // volume2Button and volume3Button share the state.
            case R.id.l3_volume_1:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    // The volume cases change only the volume views, and the program views keep
                    // whatever state they had.
                    activity.volume1Button.setImageResource(R.drawable.vol_up_clicked_1_black);
                    activity.volume2Button.setBackgroundResource(R.drawable.vol_up_clicked_2_black);
                    activity.volume2Button.setTextColor(Color.parseColor("#FFFFFF"));
                    activity.volume3Button.setImageResource(R.drawable.vol_up_clicked_3_black);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    activity.volume1Button.setImageResource(R.drawable.volume_1_black);
                    activity.volume2Button.setBackgroundResource(R.drawable.volume_2_black);
                    // As with program, the gray label comes back only through this release branch,
                    // not through the click handler.
                    activity.volume2Button.setTextColor(Color.parseColor("#9D9D9D"));
                    activity.volume3Button.setImageResource(R.drawable.volume_3_black);
                }
                break;
            case R.id.l3_volume_3:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    // Volume down uses the vol_down clicked set on all three views and the same
                    // white label as volume up.
                    activity.volume1Button.setImageResource(R.drawable.vol_down_clicked_1_black);
                    activity.volume2Button.setBackgroundResource(R.drawable.vol_down_clicked_2_black);
                    activity.volume2Button.setTextColor(Color.parseColor("#FFFFFF"));
                    activity.volume3Button.setImageResource(R.drawable.vol_down_clicked_3_black);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Up and cancel clear commandState first, then restore the same four
                    // properties that volume up restores.
                    activity.commandState = 0;
                    activity.volume1Button.setImageResource(R.drawable.volume_1_black);
                    activity.volume2Button.setBackgroundResource(R.drawable.volume_2_black);
                    activity.volume2Button.setTextColor(Color.parseColor("#9D9D9D"));
                    activity.volume3Button.setImageResource(R.drawable.volume_3_black);
                }
                break;
            // Each med button is three stacked views. While pressed the normal view hides and
            // hover plus no-shadow show; release reverses this. The med buttons never set
            // commandState.
            case R.id.l3_med1:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // INVISIBLE rather than GONE keeps the normal view's layout slot, so the
                    // overlays stay aligned and nearby keys do not shift while pressed.
                    activity.med1Button2.setVisibility(View.INVISIBLE);
                    activity.med1HoverButton2.setVisibility(View.VISIBLE);
                    activity.med1NoShadowButton2.setVisibility(View.VISIBLE);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Release reverses exactly the three views changed on press. A cancel takes
                    // the same path, so no overlay is left visible.
                    activity.med1HoverButton2.setVisibility(View.INVISIBLE);
                    activity.med1NoShadowButton2.setVisibility(View.INVISIBLE);
                    activity.med1Button2.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.l3_med2:
                // The click handler keeps med2's alternating code, so touching med2 here does not
                // move touchCount; only a completed click does.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.med2Button2.setVisibility(View.INVISIBLE);
                    activity.med2HoverButton2.setVisibility(View.VISIBLE);
                    activity.med2NoShadowButton2.setVisibility(View.VISIBLE);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.med2HoverButton2.setVisibility(View.INVISIBLE);
                    activity.med2NoShadowButton2.setVisibility(View.INVISIBLE);
                    activity.med2Button2.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.l3_med3:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // med3 to med8 repeat the same press and release pairing on their own Button2
                    // fields.
                    activity.med3Button2.setVisibility(View.INVISIBLE);
                    activity.med3HoverButton2.setVisibility(View.VISIBLE);
                    activity.med3NoShadowButton2.setVisibility(View.VISIBLE);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.med3HoverButton2.setVisibility(View.INVISIBLE);
                    activity.med3NoShadowButton2.setVisibility(View.INVISIBLE);
                    activity.med3Button2.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.l3_med4:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.med4Button2.setVisibility(View.INVISIBLE);
                    activity.med4HoverButton2.setVisibility(View.VISIBLE);
                    activity.med4NoShadowButton2.setVisibility(View.VISIBLE);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.med4HoverButton2.setVisibility(View.INVISIBLE);
                    activity.med4NoShadowButton2.setVisibility(View.INVISIBLE);
                    activity.med4Button2.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.l3_med5:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.med5Button2.setVisibility(View.INVISIBLE);
                    activity.med5HoverButton2.setVisibility(View.VISIBLE);
                    activity.med5NoShadowButton2.setVisibility(View.VISIBLE);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.med5HoverButton2.setVisibility(View.INVISIBLE);
                    activity.med5NoShadowButton2.setVisibility(View.INVISIBLE);
                    activity.med5Button2.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.l3_med6:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.med6Button2.setVisibility(View.INVISIBLE);
                    activity.med6HoverButton2.setVisibility(View.VISIBLE);
                    activity.med6NoShadowButton2.setVisibility(View.VISIBLE);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.med6HoverButton2.setVisibility(View.INVISIBLE);
                    activity.med6NoShadowButton2.setVisibility(View.INVISIBLE);
                    activity.med6Button2.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.l3_med7:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.med7Button2.setVisibility(View.INVISIBLE);
                    activity.med7HoverButton2.setVisibility(View.VISIBLE);
                    activity.med7NoShadowButton2.setVisibility(View.VISIBLE);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.med7HoverButton2.setVisibility(View.INVISIBLE);
                    activity.med7NoShadowButton2.setVisibility(View.INVISIBLE);
                    activity.med7Button2.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.l3_med8:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.med8Button2.setVisibility(View.INVISIBLE);
                    activity.med8HoverButton2.setVisibility(View.VISIBLE);
                    activity.med8NoShadowButton2.setVisibility(View.VISIBLE);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // The med8 release ends the switch, and like every med case it leaves
                    // commandState as it was.
                    activity.med8HoverButton2.setVisibility(View.INVISIBLE);
                    activity.med8NoShadowButton2.setVisibility(View.INVISIBLE);
                    activity.med8Button2.setVisibility(View.VISIBLE);
                }
                break;

        }

        // Returning false lets the view keep handling the event itself, so the click listener
        // still fires on release.
        return false;
    }

}
