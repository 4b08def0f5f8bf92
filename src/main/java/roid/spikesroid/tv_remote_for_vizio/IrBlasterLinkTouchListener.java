/*
 * Touch handler that tints activity.link1Text while a finger is down; IrBlasterLinkClickListener
 * removes the tint on click.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class IrBlasterLinkTouchListener implements View.OnTouchListener{

    final MainActivity activity;

    IrBlasterLinkTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            activity.link1Text.setBackgroundColor(Color.parseColor("#778080FF"));

        // Returning false lets the view go on to report the click.
        return false;
    }
}
