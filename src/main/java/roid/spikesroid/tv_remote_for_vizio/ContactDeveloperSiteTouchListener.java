/*
 * Touch half of the site link's press feedback; ContactDeveloperSiteClickListener clears the
 * background that this listener sets.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Tints the target text on touch-down only. The click handler resets it.
 */
class ContactDeveloperSiteTouchListener implements View.OnTouchListener {
    final MainActivity activity;
    /**
     * The view to tint, supplied by the caller and possibly different from the touched view.
     */
    private final TextView textView;

    ContactDeveloperSiteTouchListener(MainActivity mainActivity, TextView target) {
        activity = mainActivity;
        textView = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            textView.setBackgroundColor(Color.parseColor("#778080FF"));
        }
        // Returning false keeps the gesture flowing to the click listener.
        return false;
    }
}
