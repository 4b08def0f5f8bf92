/*
 * Gives the target TextView a semi-transparent background color as soon as a touch starts on the
 * watched view.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class ButtonHighlightTouchListener implements View.OnTouchListener {
    final MainActivity activity;
    private final TextView textView;

    ButtonHighlightTouchListener(MainActivity mainActivity, TextView target) {
        activity = mainActivity;
        textView = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            textView.setBackgroundColor(Color.parseColor("#778080FF"));
        }
        // Returning false leaves the touch unconsumed, so the view's own click handling still
        // runs; nothing here removes the tint on release.
        return false;
    }
}
