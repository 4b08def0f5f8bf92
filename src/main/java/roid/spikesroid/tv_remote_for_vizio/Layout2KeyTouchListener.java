/*
 * Keeps the pressed and released look of the layout-2 remote keys in step with raw touch events,
 * writing directly into view fields and the commandState flag held by MainActivity. onTouch picks
 * a case from the touched view's id, then acts only on ACTION_DOWN and on ACTION_UP or
 * ACTION_CANCEL. Med keys are drawn as three stacked views whose visibility is swapped. Arrow,
 * volume and program keys swap drawables and hold commandState at 1 until release. The listener
 * keeps no state of its own, so each press must be closed by an up or a cancel to return the views
 * to rest, and the activity's view fields must be bound before the first touch.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swaps pressed and unpressed artwork for the remote's buttons. It changes only visuals and
 * commandState, and the actual key handling is left to other listeners.
 */
class Layout2KeyTouchListener implements View.OnTouchListener {
    /**
     * The activity whose view fields and commandState every case writes. It is assigned once, and
     * one instance can serve all layout-2 keys because onTouch tells them apart by id.
     */
    final MainActivity activity;

    /**
     * Only stores the reference and looks up no views. A null or not yet inflated field therefore
     * fails later, inside onTouch, on the first touch of that key.
     */
    Layout2KeyTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Called for each event of a gesture on a registered view, before the view's own handling.
     * getAction() is compared without masking, so a second finger's ACTION_POINTER_DOWN or
     * ACTION_POINTER_UP, which carry a pointer index, matches neither branch and changes nothing.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Dispatch is by view id. A view given this listener without a matching case falls to
        // default and is ignored.
        switch (v.getId()) {

            // For the l2_med buttons, ACTION_DOWN hides the normal view and shows two overlays. UP
            // or CANCEL must undo exactly those three views, or an overlay stays stuck on screen.
            case R.id.l2_med4: {
                // Other actions such as ACTION_MOVE match neither branch and change nothing.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // INVISIBLE keeps the normal view's layout slot, so the hover and no-shadow
                    // views drawn over it stay aligned and neighbouring keys do not move while the
                    // key is held. All three changes appear together on the next frame, so their
                    // order here cannot be seen.
                    activity.med4Btn.setVisibility(View.INVISIBLE);
                    activity.med4HoverBtn.setVisibility(View.VISIBLE);
                    activity.med4NoShadowBtn.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A press that ends in cancel, for example when a parent takes over the
                    // gesture, goes through the same branch as a release. Down followed by cancel
                    // therefore leaves med4 exactly as it was before the press.
                    activity.med4HoverBtn.setVisibility(View.INVISIBLE);
                    activity.med4NoShadowBtn.setVisibility(View.INVISIBLE);
                    activity.med4Btn.setVisibility(View.VISIBLE);
                }
            }
            break;
            // Same three-view swap for med5. Each hide in the down branch has a matching show in
            // the up branch, and editing one side without the other leaves a view stuck.
            case R.id.l2_med5: {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.med5Btn.setVisibility(View.INVISIBLE);
                    activity.med5HoverBtn.setVisibility(View.VISIBLE);
                    activity.med5NoShadowBtn.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.med5HoverBtn.setVisibility(View.INVISIBLE);
                    activity.med5NoShadowBtn.setVisibility(View.INVISIBLE);
                    activity.med5Btn.setVisibility(View.VISIBLE);
                }
            }
            break;
            // med6 follows the same pairing, and a touch on one med key never changes another
            // key's views.
            case R.id.l2_med6: {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.med6Btn.setVisibility(View.INVISIBLE);
                    activity.med6HoverBtn.setVisibility(View.VISIBLE);
                    activity.med6NoShadowBtn.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.med6HoverBtn.setVisibility(View.INVISIBLE);
                    activity.med6NoShadowBtn.setVisibility(View.INVISIBLE);
                    activity.med6Btn.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.l2_med7: {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.med7Btn.setVisibility(View.INVISIBLE);
                    activity.med7HoverBtn.setVisibility(View.VISIBLE);
                    activity.med7NoShadowBtn.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.med7HoverBtn.setVisibility(View.INVISIBLE);
                    activity.med7NoShadowBtn.setVisibility(View.INVISIBLE);
                    activity.med7Btn.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.l2_med8: {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.med8Btn.setVisibility(View.INVISIBLE);
                    activity.med8HoverBtn.setVisibility(View.VISIBLE);
                    activity.med8NoShadowBtn.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.med8HoverBtn.setVisibility(View.INVISIBLE);
                    activity.med8NoShadowBtn.setVisibility(View.INVISIBLE);
                    activity.med8Btn.setVisibility(View.VISIBLE);
                }
            }
            break;
            // Same three-view swap, but these field names don't follow the med pattern, so each
            // hide must be matched by hand to its restore.
            case R.id.l2_med1: {
                // med1 follows the rule of the cases above: the three views hidden or shown on
                // press are the same three that are reversed on release.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.med1Btn.setVisibility(View.INVISIBLE);
                    activity.med1HoverBtn.setVisibility(View.VISIBLE);
                    activity.med1NoShadowBtn.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.med1HoverBtn.setVisibility(View.INVISIBLE);
                    activity.med1NoShadowBtn.setVisibility(View.INVISIBLE);
                    activity.med1Btn.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.l2_med2: {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.med2Btn.setVisibility(View.INVISIBLE);
                    activity.med2HoverBtn.setVisibility(View.VISIBLE);
                    activity.med2NoShadowBtn.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.med2HoverBtn.setVisibility(View.INVISIBLE);
                    activity.med2NoShadowBtn.setVisibility(View.INVISIBLE);
                    activity.med2Btn.setVisibility(View.VISIBLE);
                }
            }
            break;
            // med3 closes the med group with the same pairing on its own three fields.
            case R.id.l2_med3: {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.med3Btn.setVisibility(View.INVISIBLE);
                    activity.med3HoverBtn.setVisibility(View.VISIBLE);
                    activity.med3NoShadowBtn.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.med3HoverBtn.setVisibility(View.INVISIBLE);
                    activity.med3NoShadowBtn.setVisibility(View.INVISIBLE);
                    activity.med3Btn.setVisibility(View.VISIBLE);
                }
            }
            break;
            // commandState is 1 from press until release or cancel of an arrow, volume or program
            // key. The med buttons never change it.
            case R.id.l2_left: {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Press writes commandState before the drawable. The flag is one shared value,
                    // not a count. If two keys each get their own events, the sequence press left
                    // (1), press right (1), release left (0) leaves it at 0 while right is still
                    // held.
                    activity.commandState = 1;
                    // The _back drawable is the pressed look. Release restores the plain drawable
                    // of the same key.
                    activity.leftBtn.setImageResource(R.drawable.left_back);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    // Up and cancel both set the plain drawable, so the arrow cannot stay in its
                    // _back look after an interrupted gesture.
                    activity.leftBtn.setImageResource(R.drawable.left);
                }
            }
            break;
            case R.id.l2_right: {
                // Right, up and down repeat the left case with their own drawables, and all four
                // write the same commandState.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    activity.rightBtn.setImageResource(R.drawable.right_back);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    activity.rightBtn.setImageResource(R.drawable.right);
                }
            }
            break;
            case R.id.l2_up: {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    activity.upBtn.setImageResource(R.drawable.up_back);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    activity.upBtn.setImageResource(R.drawable.up);
                }
            }
            break;
            // The down case closes the arrow group. Its _back and plain drawables must form a
            // matching pair, as for the other three arrows.
            case R.id.l2_down: {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    activity.downBtn.setImageResource(R.drawable.down_back);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    activity.downBtn.setImageResource(R.drawable.down);
                }
            }
            break;
            // The volume control is drawn as three views. Pressing either end repaints all three,
            // so the whole control changes together.
            case R.id.l2_volume_1: {
                // Either end of the volume control raises commandState, so volume keys affect this
                // flag the same way arrows do.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    activity.volume1Btn.setImageResource(R.drawable.vol_up_clicked_1);
                    // The middle view is painted through its background rather than its image. It
                    // must be reset with setBackgroundResource too, or the pressed art remains.
                    activity.volume2Btn.setBackgroundResource(R.drawable.vol_up_clicked_2);
                    activity.volume3Btn.setImageResource(R.drawable.vol_up_clicked_3);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    // The release images do not depend on which end was pressed. After volume_1 or
                    // volume_3 is let go, the three views always show volume_1, volume_2 and
                    // volume_3.
                    activity.volume1Btn.setImageResource(R.drawable.volume_1);
                    activity.volume2Btn.setBackgroundResource(R.drawable.volume_2);
                    activity.volume3Btn.setImageResource(R.drawable.volume_3);
                }
            }
            break;
            // Up and down share the same three views. Only the clicked drawables differ, and both
            // release paths restore the same neutral set.
            case R.id.l2_volume_3: {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    // Pressing the third segment also repaints the first and middle segments,
                    // using the down set of clicked drawables.
                    activity.volume1Btn.setImageResource(R.drawable.vol_down_clicked_1);
                    activity.volume2Btn.setBackgroundResource(R.drawable.vol_down_clicked_2);
                    activity.volume3Btn.setImageResource(R.drawable.vol_down_clicked_3);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    activity.volume1Btn.setImageResource(R.drawable.volume_1);
                    activity.volume2Btn.setBackgroundResource(R.drawable.volume_2);
                    activity.volume3Btn.setImageResource(R.drawable.volume_3);
                }
            }
            break;
            // Program keys follow the volume layout: three views, the middle one set through its
            // background, with both ends sharing the neutral restore images.
            case R.id.l2_program_1: {
                // commandState is set before the three views are repainted, the same order the
                // arrow and volume keys use.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    activity.program1Btn.setImageResource(R.drawable.prog_up_clicked_1);
                    activity.program2Btn.setBackgroundResource(R.drawable.prog_up_clicked_2);
                    activity.program3Btn.setImageResource(R.drawable.prog_up_clicked_3);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // After either program key is released, commandState is 0 and the three views
                    // show the same neutral images.
                    activity.commandState = 0;
                    activity.program1Btn.setImageResource(R.drawable.program_1);
                    activity.program2Btn.setBackgroundResource(R.drawable.program_2);
                    activity.program3Btn.setImageResource(R.drawable.program_3);
                }
            }
            break;
            case R.id.l2_program_3: {
                // program_3 writes the prog_down drawables into all three views, including
                // program1Btn at the far end.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    activity.program1Btn.setImageResource(R.drawable.prog_down_clicked_1);
                    activity.program2Btn.setBackgroundResource(R.drawable.prog_down_clicked_2);
                    activity.program3Btn.setImageResource(R.drawable.prog_down_clicked_3);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    activity.program1Btn.setImageResource(R.drawable.program_1);
                    activity.program2Btn.setBackgroundResource(R.drawable.program_2);
                    activity.program3Btn.setImageResource(R.drawable.program_3);
                }
            }
            break;
            // An id without a case leaves every view and commandState as they were, and the method
            // still returns false.
            default:
                break;
        }

        // Always false, so the event goes on to any click listener. Returning true would swallow
        // the click.
        return false;
    }
}
