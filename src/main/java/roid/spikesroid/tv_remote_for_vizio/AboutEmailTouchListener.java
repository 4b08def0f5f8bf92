/*
 * Touch listener that highlights one About-screen TextView as soon as it is pressed; other code
 * has to clear the highlight.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Gives a TextView on the About screen a translucent highlight as soon as it is pressed.
 */
class AboutEmailTouchListener implements View.OnTouchListener {
    /**
     * Kept for the caller; onTouch uses only the TextView.
     */
    final About about;
    /**
     * The view that gets recoloured, which need not be the view the touch arrives on.
     */
    private final TextView view;

    AboutEmailTouchListener(About about, TextView view){
        this.about = about;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The colour is set only on press. Returning false lets the click still be delivered.
        if(event.getAction()==MotionEvent.ACTION_DOWN) this.view.setBackgroundColor(Color.parseColor("#778080FF"));
        return false;
    }
}
