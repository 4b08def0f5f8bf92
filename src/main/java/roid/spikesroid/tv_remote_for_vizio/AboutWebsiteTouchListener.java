/*
 * Touch listener that gives one About-screen TextView a press highlight on touch-down; other touch
 * actions leave the colour unchanged.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Tints the text view's background on touch-down.
 */
class AboutWebsiteTouchListener implements View.OnTouchListener {

    private final TextView textView;
    final About about;

    AboutWebsiteTouchListener(About about, TextView textView) {
        this.about = about;
        this.textView = textView;
    }

    /**
     * arg0 is ignored; the colour always goes on the TextView passed to the constructor.
     */
    public boolean onTouch(View arg0, MotionEvent arg1) {
        if (arg1.getAction() == MotionEvent.ACTION_DOWN) textView.setBackgroundColor(Color.parseColor("#778080FF"));
        // Returning false leaves the event unconsumed, so click handling still runs.
        return false;
    }

}
