/*
 * Gives a text view a fixed highlight colour when a finger goes down on it. Returning false leaves
 * the touch unconsumed, so the view's click listener still runs.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class TouchHighlighter implements View.OnTouchListener {

    private final TextView textView;
    final MainActivity activity;

    TouchHighlighter(MainActivity mainActivity, TextView textView) {
        this.activity = mainActivity;
        this.textView = textView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN changes the colour. Moves and releases leave it alone, and a click
            // listener may reset it later.
            textView.setBackgroundColor(Color.parseColor("#778080FF"));
        }
        return false;
    }
}
