/*
 * Press feedback for a TextView in MainActivity's contact area. Only ACTION_DOWN changes anything,
 * so moving or lifting the finger leaves the tint in place until other code resets it.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Tints the bound text view when a finger first touches down on the view.
 */
class ContactFaqTouchListener implements View.OnTouchListener {

    /**
     * Receives the tint; the touched view v is not used.
     */
    private final TextView textView;
    final MainActivity activity;

    ContactFaqTouchListener(MainActivity mainActivity, TextView textView) {
        this.activity = mainActivity;
        this.textView = textView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Returning false keeps the event unconsumed, so clicks still reach
        // their listener.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            textView.setBackgroundColor(Color.parseColor("#778080FF"));
        }
        return false;
    }
}
