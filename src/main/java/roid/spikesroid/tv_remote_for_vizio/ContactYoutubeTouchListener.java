/*
 * Gives the same press feedback as ContactFaqTouchListener to another TextView in MainActivity's
 * contact area; touch-down tints it, and nothing here clears the tint.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Tints the bound text view when a finger first touches down on the view.
 */
class ContactYoutubeTouchListener implements View.OnTouchListener {

    /**
     * Target of the tint; it may differ from the view v that receives the touch.
     */
    private final TextView textView;
    final MainActivity activity;

    ContactYoutubeTouchListener(MainActivity mainActivity, TextView textView) {
        this.activity = mainActivity;
        this.textView = textView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event for the view's click listener as
        // well.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            textView.setBackgroundColor(Color.parseColor("#778080FF"));
        }
        return false;
    }
}
