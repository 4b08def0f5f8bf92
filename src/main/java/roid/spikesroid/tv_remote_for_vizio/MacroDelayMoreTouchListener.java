/*
 * Sets the activity's longPressActive from the touches on the longer-delay button. That state
 * stays 1 between a press and its release while the hold started by
 * MacroDelayMoreLongClickListener runs.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tracks whether the finger is still on the button.
 */
class MacroDelayMoreTouchListener implements View.OnTouchListener {

    final MainActivity activity;

    MacroDelayMoreTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * longPressActive is 1 from press until lift or cancel. Other actions, such as moves, leave it
     * unchanged.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Set on every press, not only long ones: a plain tap raises it and its ACTION_UP
            // clears it.
            activity.longPressActive = 1;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancel, as when a parent view takes over the gesture, must clear the flag like a
            // lift, or it would stay at 1.
            activity.longPressActive = 0;
            System.out.println("Long press relesed..");
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            activity.longPressActive = 0;
            System.out.println("Long press relesed..");
        }
        // Returning false leaves the event unconsumed, so the view's own click and long-click
        // handling still run.
        return false;
    }
}
