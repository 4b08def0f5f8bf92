/*
 * Tints a text view's background the moment it is touched, giving pressed feedback until a click
 * listener clears it.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class HighlightTouchListener implements View.OnTouchListener {
    private final TextView textView;
    final MainActivity activity;

    HighlightTouchListener(MainActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // change color of textview to indicate it is pressed
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            textView.setBackgroundColor(Color.parseColor("#778080FF"));
        }
        // Returning false leaves the event unconsumed, so the view's click listener still fires.
        return false;
    }

}
