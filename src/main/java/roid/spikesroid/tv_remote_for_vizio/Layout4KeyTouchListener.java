/*
 * Gives fourth-layout buttons a pressed look: on ACTION_DOWN it swaps images, backgrounds, text
 * colours or overlay visibility, and on ACTION_UP or ACTION_CANCEL it restores the idle state.
 * Volume, program and arrow buttons also hold activity.commandState at 1 for the length of the
 * press. No command is sent here. The listener always returns false, so the view's own touch
 * handling continues and can deliver the click to Layout4KeyClickListener, whose resets repeat the
 * idle artwork restored below. All views and commandState are fields of the shared MainActivity.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * Swaps pressed and idle artwork for the media, volume, program and arrow buttons. Nothing here
 * sends a command. Views not listed are ignored.
 */
class Layout4KeyTouchListener implements View.OnTouchListener {
    /**
     * All views and the commandState flag are read from this activity on every event, so they must
     * be bound before the first touch.
     */
    final MainActivity activity;

    Layout4KeyTouchListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * Each case sets the pressed look on ACTION_DOWN and restores it on ACTION_UP or
     * ACTION_CANCEL. Both halves must stay paired, or a cancelled gesture (finger slid off, parent
     * took the touch) would leave a button drawn pressed. ACTION_MOVE and other actions change
     * nothing. Returning false leaves click handling to other listeners.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Unlisted ids skip every case, change nothing and still return false.
        switch (v.getId()) {
            case R.id.l4_med1:
                // Hides the normal image and shows the hover and no-shadow overlays. Release
                // reverses exactly these three views.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // INVISIBLE rather than GONE keeps med1's layout space, so neighbouring views
                    // do not shift while the overlays are showing.
                    activity.med1.setVisibility(View.INVISIBLE);
                    activity.med1Hover.setVisibility(View.VISIBLE);
                    activity.med1NoShadow.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.med1Hover.setVisibility(View.INVISIBLE);
                    activity.med1NoShadow.setVisibility(View.INVISIBLE);
                    activity.med1.setVisibility(View.VISIBLE);
                    // This inner break and the one after the if both just leave the switch, so
                    // either may go without changing behaviour.
                    break;
                }
                // Reached after ACTION_DOWN, ACTION_MOVE or any other action; only the release
                // branch has already left the switch.
                break;
            case R.id.l4_med2:
                // Only the first finger's ACTION_DOWN and the final ACTION_UP or ACTION_CANCEL
                // match these tests. ACTION_POINTER_DOWN and ACTION_POINTER_UP, whatever their
                // pointer index, leave the artwork unchanged. Cases med2 to med8 otherwise repeat
                // the med1 pattern with their own three views.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.med2.setVisibility(View.INVISIBLE);
                    activity.med2Hover.setVisibility(View.VISIBLE);
                    activity.med2NoShadow.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.med2Hover.setVisibility(View.INVISIBLE);
                    activity.med2NoShadow.setVisibility(View.INVISIBLE);
                    activity.med2.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            case R.id.l4_med3:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.med3.setVisibility(View.INVISIBLE);
                    activity.med3Hover.setVisibility(View.VISIBLE);
                    activity.med3NoShadow.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.med3Hover.setVisibility(View.INVISIBLE);
                    activity.med3NoShadow.setVisibility(View.INVISIBLE);
                    activity.med3.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            case R.id.l4_med4:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.med4.setVisibility(View.INVISIBLE);
                    activity.med4Hover.setVisibility(View.VISIBLE);
                    activity.med4NoShadow.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.med4Hover.setVisibility(View.INVISIBLE);
                    activity.med4NoShadow.setVisibility(View.INVISIBLE);
                    activity.med4.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            case R.id.l4_med5:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.med5.setVisibility(View.INVISIBLE);
                    activity.med5Hover.setVisibility(View.VISIBLE);
                    activity.med5NoShadow.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.med5Hover.setVisibility(View.INVISIBLE);
                    activity.med5NoShadow.setVisibility(View.INVISIBLE);
                    activity.med5.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            case R.id.l4_med6:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.med6.setVisibility(View.INVISIBLE);
                    activity.med6Hover.setVisibility(View.VISIBLE);
                    activity.med6NoShadow.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.med6Hover.setVisibility(View.INVISIBLE);
                    activity.med6NoShadow.setVisibility(View.INVISIBLE);
                    activity.med6.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            case R.id.l4_med7:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.med7.setVisibility(View.INVISIBLE);
                    activity.med7Hover.setVisibility(View.VISIBLE);
                    activity.med7NoShadow.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.med7Hover.setVisibility(View.INVISIBLE);
                    activity.med7NoShadow.setVisibility(View.INVISIBLE);
                    activity.med7.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            // Adding another media button needs both a down and a release branch here, plus the
            // matching reset in the click listener, so that the overlays never stay visible.
            case R.id.l4_med8:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.med8.setVisibility(View.INVISIBLE);
                    activity.med8Hover.setVisibility(View.VISIBLE);
                    activity.med8NoShadow.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.med8Hover.setVisibility(View.INVISIBLE);
                    activity.med8NoShadow.setVisibility(View.INVISIBLE);
                    activity.med8.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            // Volume up and down share one three-part rocker (volume1, volume2, volume3). Each
            // case repaints all three parts, and volume2's label turns white when pressed and grey
            // (#9D9D9D) when idle.
            case R.id.l4_volume_1:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // commandState is 1 only between down and up/cancel of a volume, program or arrow
                    // button. Media buttons never touch it.
                    activity.commandState = 1;
                    // volume2 gets a background and a text colour, so its artwork sits behind a
                    // label, while volume1 and volume3 take image sources. All three must change
                    // together, or the rocker shows a mix of pressed and idle parts.
                    activity.volume1.setImageResource(R.drawable.vol_up_clicked_1_black);
                    activity.volume2.setBackgroundResource(R.drawable.vol_up_clicked_2_black);
                    // parseColor turns the hex string into an opaque colour int on every event; a
                    // malformed string would throw IllegalArgumentException.
                    activity.volume2.setTextColor(Color.parseColor("#FFFFFF"));
                    // volume3 is the last part set, so after this branch all three parts show the
                    // up-pressed set.
                    activity.volume3.setImageResource(R.drawable.vol_up_clicked_3_black);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Release restores the neutral rocker artwork, whichever direction was
                    // pressed.
                    activity.commandState = 0;
                    // These are the same neutral resources the click listener resets, so the
                    // rocker images end idle whether the release or the click runs last.
                    activity.volume1.setImageResource(R.drawable.volume_1_black);
                    activity.volume2.setBackgroundResource(R.drawable.volume_2_black);
                    // #9D9D9D is the idle label grey. The click listener never resets the label
                    // colour, so only this branch puts it back after white.
                    activity.volume2.setTextColor(Color.parseColor("#9D9D9D"));
                    activity.volume3.setImageResource(R.drawable.volume_3_black);
                    break;
                }
                break;
            // Same rocker as volume up, with the down-direction pressed artwork.
            case R.id.l4_volume_3:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    // Only the resources differ from volume up: each part takes its
                    // vol_down_clicked image, and the label gets the same white.
                    activity.volume1.setImageResource(R.drawable.vol_down_clicked_1_black);
                    activity.volume2.setBackgroundResource(R.drawable.vol_down_clicked_2_black);
                    activity.volume2.setTextColor(Color.parseColor("#FFFFFF"));
                    activity.volume3.setImageResource(R.drawable.vol_down_clicked_3_black);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    activity.volume1.setImageResource(R.drawable.volume_1_black);
                    activity.volume2.setBackgroundResource(R.drawable.volume_2_black);
                    activity.volume2.setTextColor(Color.parseColor("#9D9D9D"));
                    activity.volume3.setImageResource(R.drawable.volume_3_black);
                    break;
                }
                break;
            // Program up and down mirror the volume rocker using program1, program2 and program3.
            case R.id.l4_program_1:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Setting commandState before the repaint means it already reads 1 while the
                    // pressed images are applied.
                    activity.commandState = 1;
                    // The prog_up_clicked parts replace all three segments, with program2 again
                    // taking a background plus a white label.
                    activity.program1.setImageResource(R.drawable.prog_up_clicked_1_black);
                    activity.program2.setBackgroundResource(R.drawable.prog_up_clicked_2_black);
                    activity.program2.setTextColor(Color.parseColor("#FFFFFF"));
                    activity.program3.setImageResource(R.drawable.prog_up_clicked_3_black);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // commandState drops to 0 in the same branch that restores the artwork, so it
                    // reads 0 after any release or cancel of these buttons.
                    activity.commandState = 0;
                    activity.program1.setImageResource(R.drawable.program_1_black);
                    activity.program2.setBackgroundResource(R.drawable.program_2_black);
                    activity.program2.setTextColor(Color.parseColor("#9D9D9D"));
                    activity.program3.setImageResource(R.drawable.program_3_black);
                    break;
                }
                break;
            case R.id.l4_program_3:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    // Program down swaps in the prog_down_clicked set. Release restores the same
                    // program_1_black to program_3_black set that program up uses.
                    activity.program1.setImageResource(R.drawable.prog_down_clicked_1_black);
                    activity.program2.setBackgroundResource(R.drawable.prog_down_clicked_2_black);
                    activity.program2.setTextColor(Color.parseColor("#FFFFFF"));
                    activity.program3.setImageResource(R.drawable.prog_down_clicked_3_black);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    activity.program1.setImageResource(R.drawable.program_1_black);
                    activity.program2.setBackgroundResource(R.drawable.program_2_black);
                    activity.program2.setTextColor(Color.parseColor("#9D9D9D"));
                    activity.program3.setImageResource(R.drawable.program_3_black);
                    break;
                }
                break;
            // Arrow buttons swap a single image each, but still set and clear commandState.
            case R.id.l4_up:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    // up_back_black is the pressed image, and up_black is the idle image that the
                    // click listener also sets, so both listeners agree on the idle arrow.
                    activity.upBtn2.setImageResource(R.drawable.up_back_black);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    activity.upBtn2.setImageResource(R.drawable.up_black);
                    break;
                }
                break;
            // Down, right and left follow the up pattern, each with its own back_black pressed
            // image and black idle image.
            case R.id.l4_down:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    activity.downBtn2.setImageResource(R.drawable.down_back_black);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    activity.downBtn2.setImageResource(R.drawable.down_black);
                    break;
                }
                break;
            case R.id.l4_right:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    activity.rightBtn2.setImageResource(R.drawable.right_back_black);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    activity.rightBtn2.setImageResource(R.drawable.right_black);
                    break;
                }
                break;
            case R.id.l4_left:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    activity.leftBtn2.setImageResource(R.drawable.left_back_black);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    activity.leftBtn2.setImageResource(R.drawable.left_black);
                    break;
                }
                break;
        }
        // Because false is returned on ACTION_DOWN, later events of the gesture, including the
        // release branch, arrive only if the view itself consumes the down event, as a clickable
        // view does. Otherwise a pressed look set above would stay on screen.
        return false;
    }
}
