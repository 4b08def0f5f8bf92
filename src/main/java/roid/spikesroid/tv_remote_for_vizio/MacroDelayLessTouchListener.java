/*
 * Follows the finger on the shorter-delay button through the activity's longPressActive. It goes
 * to 1 on touch-down and back to 0 on lift or cancel, the state kept beside longPressMode for the
 * hold that MacroDelayLessLongClickListener starts.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.MotionEvent;
import android.view.View;

class MacroDelayLessTouchListener implements View.OnTouchListener {

    final MainActivity activity;

    MacroDelayLessTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Every touch-down sets it, so a short tap raises it too, and its ACTION_UP clears it
            // again.
            activity.longPressActive = 1;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.longPressActive = 0;
            System.out.println("Long press relesed..");
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            activity.longPressActive = 0;
            System.out.println("Long press relesed..");
        }
        // Not consuming the event keeps the view's click and long-click detection working.
        return false;
    }
}
