/*
 * Gives a text view a fixed highlight colour when a press begins on it. The link click listeners
 * later reset the same background to transparent.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class TouchHighlighterAlt implements View.OnTouchListener {

    private final TextView textView;
    final MainActivity activity;

    TouchHighlighterAlt(MainActivity mainActivity, TextView textView) {
        this.activity = mainActivity;
        this.textView = textView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the click listener on the same view still run.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN changes the colour. Other touch actions pass through with the view
            // unchanged.
            textView.setBackgroundColor(Color.parseColor("#778080FF"));
        }
        return false;
    }
}
