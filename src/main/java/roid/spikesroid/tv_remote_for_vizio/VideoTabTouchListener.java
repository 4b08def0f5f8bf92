/*
 * Gives the video tab a translucent grey background when a finger touches down; returning false
 * leaves the touch unconsumed, so the click listener still fires and clears it.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

class VideoTabTouchListener
        implements android.view.View.OnTouchListener {
    final ShareMedia media;
    private final ImageButton videoTab;

    VideoTabTouchListener(ShareMedia media, ImageButton videobtn) {
        super();
        this.media = media;
        videoTab = videobtn;

    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
            videoTab.setBackgroundColor(Color.parseColor("#44BFBFBF"));
        }
        return false;
    }

}
