/*
 * Touch handler that tints activity.link2Text while a finger is down on it;
 * DiyTransmitterLinkClickListener clears the tint when the click completes.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class DiyTransmitterLinkTouchListener implements View.OnTouchListener{

    final MainActivity activity;

    DiyTransmitterLinkTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            activity.link2Text.setBackgroundColor(Color.parseColor("#778080FF"));

        // Returning false leaves the event unconsumed, so the view still detects the click.
        return false;
    }
}
