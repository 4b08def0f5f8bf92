/*
 * Gives the audio tab a translucent grey background as soon as a finger goes down on it; returning
 * false lets the touch go on, so the click listener still runs and clears the grey.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

class AudioTabTouchListener
        implements android.view.View.OnTouchListener {
    final ShareMedia media;
    private final ImageButton audioTab;

    AudioTabTouchListener(ShareMedia media, ImageButton audiobtn) {
        super();
        this.media = media;
        audioTab = audiobtn;

    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
            audioTab.setBackgroundColor(Color.parseColor("#44BFBFBF"));
        }
        return false;
    }

}
