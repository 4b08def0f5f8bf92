/*
 * Touch half of the image tab's press feedback, paired with ImageTabClickListener. Only
 * ACTION_DOWN is handled. Move, up and cancel events change nothing, so a touch that ends without
 * a click leaves the grey in place.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

/**
 * Greys the tab button's background on touch-down. The click listener sets it back to transparent.
 */
class ImageTabTouchListener
        implements android.view.View.OnTouchListener {
    final ShareMedia media;
    private final ImageButton imageTab;

    ImageTabTouchListener(ShareMedia media, ImageButton imagebtn) {
        super();
        this.media = media;
        imageTab = imagebtn;


    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
            imageTab.setBackgroundColor(Color.parseColor("#44BFBFBF"));
        }
        // Returning false leaves the event unconsumed, so the click listener still fires.
        return false;
    }


}
