/*
 * Touch handler that tints activity.bottomLabel while a finger is down; EmailFeedbackClickListener
 * clears the tint when the click completes.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class EmailFeedbackTouchListener implements View.OnTouchListener{

    final MainActivity activity;

    EmailFeedbackTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            activity.bottomLabel.setBackgroundColor(Color.parseColor("#778080FF"));

        // False keeps the event unconsumed, so the label's click listener still fires.
        return false;
    }
}
