/*
 * Tints the given TextView when a finger goes down on it. It returns false, so the touch still
 * reaches the view's own click and touch handling. Nothing here restores the colour on release.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class TouchHighlightListener implements View.OnTouchListener {
    final FavouriteChannels channels;
    private final TextView view;

    TouchHighlightListener(FavouriteChannels channels, TextView view){
        this.channels = channels;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_DOWN) this.view.setBackgroundColor(Color.parseColor("#778080FF"));
        return false;
    }
}
