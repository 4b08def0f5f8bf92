/*
 * Swaps remote button artwork between pressed and released drawables as touches arrive. It reads
 * and writes views and the commandState field, all owned by the shared MainActivity. One instance
 * serves many views: onTouch picks a branch first by the touched view's id, then by whether the
 * action is a press or the end of a gesture. Each release branch touches the same views as its
 * press branch, in the opposite direction. Nothing is sent from here; the class only changes
 * images, visibility and that one flag.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives the remote's buttons a pressed look while they are touched. Direction, volume and program
 * buttons also set activity.commandState to 1 on press and back to 0 on release. The media
 * buttons never touch that flag. Ids not listed in the switch are ignored.
 */
class Layout1KeyTouchListener implements View.OnTouchListener {

    //Member Vars
    final MainActivity activity;

    //Contructor
    Layout1KeyTouchListener(MainActivity activity) {
        // Every branch reads the activity's view fields directly, so those fields must already be
        // assigned before the first touch arrives, or the setImageResource and setVisibility calls
        // would be made on null.
        this.activity = activity;
    }

    /**
     * Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL change anything. Moves are ignored, so the
     * pressed artwork stays even if the finger slides off the button, until the gesture ends.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Dispatch is by view id, so one listener instance can be shared by every remote button.
        switch (v.getId()) {
            // Each arrow case follows one pattern: DOWN sets the flag and the _back drawable, and
            // UP or CANCEL clears the flag and restores the plain drawable. Trace for a tap on
            // l1_left: DOWN gives commandState 1 and left_back, then UP gives commandState 0 and
            // left.
            case R.id.l1_left:
                // getAction() is compared as a whole value, so only the exact DOWN, UP and CANCEL
                // codes take a branch; any other action fails both tests and the case just breaks.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    activity.leftImage.setImageResource(R.drawable.left_back);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // CANCEL is handled like UP, so a gesture taken over by a parent view, such as
                    // a scrolling container, still clears the flag and artwork instead of leaving
                    // the button looking pressed.
                    activity.commandState = 0;
                    activity.leftImage.setImageResource(R.drawable.left);
                }
                // Every case needs its break; without it, a touch on one button would fall into
                // the next case and also change that button's artwork and the flag.
                break;

            // Mirror of l1_left for the right arrow, using rightImage and the right and right_back
            // pair.
            case R.id.l1_right:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    activity.rightImage.setImageResource(R.drawable.right_back);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    activity.rightImage.setImageResource(R.drawable.right);
                }
                break;

            // Same pattern for the up arrow on upImage, with up_back as the pressed drawable.
            case R.id.l1_up:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    activity.upImage.setImageResource(R.drawable.up_back);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    activity.upImage.setImageResource(R.drawable.up);
                }
                break;

            // Same pattern for the down arrow on downImage, with down_back as the pressed
            // drawable.
            case R.id.l1_down:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    activity.downImage.setImageResource(R.drawable.down_back);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    activity.downImage.setImageResource(R.drawable.down);
                }
                break;

            // The volume rocker is drawn in three pieces that change together. l1_volume_3 is the
            // down half and l1_volume_1 the up half. Release restores the same neutral volume_1..3
            // set for either half.
            case R.id.l1_volume_3:
                // A press on the down half repaints all three pieces, not just the touched one, so
                // the whole rocker shows one pressed state.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    activity.volumeTopImage.setImageResource(R.drawable.vol_down_clicked_1);
                    // The middle piece is a background rather than an image source, so it is
                    // swapped with setBackgroundResource.
                    activity.volumeMiddleView.setBackgroundResource(R.drawable.vol_down_clicked_2);
                    // All three setters must run in both branches; dropping one would leave that
                    // piece showing the pressed drawable after release.
                    activity.volumeBottomImage.setImageResource(R.drawable.vol_down_clicked_3);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Release sets commandState back to 0 whichever half was pressed, because the
                    // flag is one field shared with the arrows and program buttons, not kept per
                    // button.
                    activity.commandState = 0;
                    activity.volumeTopImage.setImageResource(R.drawable.volume_1);
                    activity.volumeMiddleView.setBackgroundResource(R.drawable.volume_2);
                    activity.volumeBottomImage.setImageResource(R.drawable.volume_3);
                }
                break;

            // Same flow as l1_volume_3 but with the vol_up_clicked_1..3 drawables, applied to the
            // same volumeTopImage, volumeMiddleView and volumeBottomImage.
            case R.id.l1_volume_1:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    activity.volumeTopImage.setImageResource(R.drawable.vol_up_clicked_1);
                    activity.volumeMiddleView.setBackgroundResource(R.drawable.vol_up_clicked_2);
                    activity.volumeBottomImage.setImageResource(R.drawable.vol_up_clicked_3);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    activity.volumeTopImage.setImageResource(R.drawable.volume_1);
                    activity.volumeMiddleView.setBackgroundResource(R.drawable.volume_2);
                    activity.volumeBottomImage.setImageResource(R.drawable.volume_3);
                }
                break;

            // This uses the same three-piece scheme as volume. l1_program_1 is up, l1_program_3 is
            // down, and both release to program_1..3.
            case R.id.l1_program_1:
                // Program up repaints programTopImage, programMiddleView and programBottomImage
                // with prog_up_clicked_1..3 on press.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    activity.programTopImage.setImageResource(R.drawable.prog_up_clicked_1);
                    activity.programMiddleView.setBackgroundResource(R.drawable.prog_up_clicked_2);
                    activity.programBottomImage.setImageResource(R.drawable.prog_up_clicked_3);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    activity.programTopImage.setImageResource(R.drawable.program_1);
                    activity.programMiddleView.setBackgroundResource(R.drawable.program_2);
                    activity.programBottomImage.setImageResource(R.drawable.program_3);
                }
                break;

            // Program down uses prog_down_clicked_1..3. Its release branch is the same as the
            // l1_program_1 release, so either half leaves the control in one neutral state.
            case R.id.l1_program_3:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.commandState = 1;
                    activity.programTopImage.setImageResource(R.drawable.prog_down_clicked_1);
                    activity.programMiddleView.setBackgroundResource(R.drawable.prog_down_clicked_2);
                    activity.programBottomImage.setImageResource(R.drawable.prog_down_clicked_3);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.commandState = 0;
                    activity.programTopImage.setImageResource(R.drawable.program_1);
                    activity.programMiddleView.setBackgroundResource(R.drawable.program_2);
                    activity.programBottomImage.setImageResource(R.drawable.program_3);
                }
                break;

            // Media buttons show the pressed state by hiding the normal button and showing a
            // separate icon and background view, then reversing that on release. Each of the eight
            // cases uses its own numbered set of views.
            case R.id.l1_med1:
                // Unlike the cases above, no media branch writes commandState, so a media press
                // leaves the flag at whatever value it already had.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // INVISIBLE rather than GONE keeps the button's space in the layout, so
                    // neighbouring views do not shift while it is pressed.
                    activity.mediaButton1.setVisibility(View.INVISIBLE);
                    activity.mediaPressedIcon1.setVisibility(View.VISIBLE);
                    activity.mediaPressedBackground1.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Release hides the two pressed views before showing mediaButton1 again, so
                    // the original button is what stays visible once the gesture ends.
                    activity.mediaPressedIcon1.setVisibility(View.INVISIBLE);
                    activity.mediaPressedBackground1.setVisibility(View.INVISIBLE);
                    activity.mediaButton1.setVisibility(View.VISIBLE);
                }
                break;

            // Same three-view swap, on the second numbered set.
            case R.id.l1_med2:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.mediaButton2.setVisibility(View.INVISIBLE);
                    activity.mediaPressedIcon2.setVisibility(View.VISIBLE);
                    activity.mediaPressedBackground2.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.mediaPressedIcon2.setVisibility(View.INVISIBLE);
                    activity.mediaPressedBackground2.setVisibility(View.INVISIBLE);
                    activity.mediaButton2.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.l1_med3:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.mediaButton3.setVisibility(View.INVISIBLE);
                    activity.mediaPressedIcon3.setVisibility(View.VISIBLE);
                    activity.mediaPressedBackground3.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.mediaPressedIcon3.setVisibility(View.INVISIBLE);
                    activity.mediaPressedBackground3.setVisibility(View.INVISIBLE);
                    activity.mediaButton3.setVisibility(View.VISIBLE);
                }
                break;

            // Same swap on set 4; each set's press and release branches must name the same three
            // fields, or views from two sets would get mixed.
            case R.id.l1_med4:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.mediaButton4.setVisibility(View.INVISIBLE);
                    activity.mediaPressedIcon4.setVisibility(View.VISIBLE);
                    activity.mediaPressedBackground4.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.mediaPressedIcon4.setVisibility(View.INVISIBLE);
                    activity.mediaPressedBackground4.setVisibility(View.INVISIBLE);
                    activity.mediaButton4.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.l1_med5:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.mediaButton5.setVisibility(View.INVISIBLE);
                    activity.mediaPressedIcon5.setVisibility(View.VISIBLE);
                    activity.mediaPressedBackground5.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.mediaPressedIcon5.setVisibility(View.INVISIBLE);
                    activity.mediaPressedBackground5.setVisibility(View.INVISIBLE);
                    activity.mediaButton5.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.l1_med6:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.mediaButton6.setVisibility(View.INVISIBLE);
                    activity.mediaPressedIcon6.setVisibility(View.VISIBLE);
                    activity.mediaPressedBackground6.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.mediaPressedIcon6.setVisibility(View.INVISIBLE);
                    activity.mediaPressedBackground6.setVisibility(View.INVISIBLE);
                    activity.mediaButton6.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.l1_med7:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.mediaButton7.setVisibility(View.INVISIBLE);
                    activity.mediaPressedIcon7.setVisibility(View.VISIBLE);
                    activity.mediaPressedBackground7.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.mediaPressedIcon7.setVisibility(View.INVISIBLE);
                    activity.mediaPressedBackground7.setVisibility(View.INVISIBLE);
                    activity.mediaButton7.setVisibility(View.VISIBLE);
                }
                break;

            // Same swap on set 8; as with every media case, a DOWN with no later UP or CANCEL
            // leaves this set in its pressed state.
            case R.id.l1_med8:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.mediaButton8.setVisibility(View.INVISIBLE);
                    activity.mediaPressedIcon8.setVisibility(View.VISIBLE);
                    activity.mediaPressedBackground8.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    activity.mediaPressedIcon8.setVisibility(View.INVISIBLE);
                    activity.mediaPressedBackground8.setVisibility(View.INVISIBLE);
                    activity.mediaButton8.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // and its click listener can still fire. Returning true would swallow those clicks.
        return false;
    }
}
