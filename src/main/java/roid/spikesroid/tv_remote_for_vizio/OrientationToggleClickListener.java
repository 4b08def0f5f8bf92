/*
 * Flips the share screen between portrait and landscape on each click and tracks the choice in
 * orientation, 0 for portrait and 1 for landscape; any other value leaves the screen as it is.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.pm.ActivityInfo;
import android.view.View;

class OrientationToggleClickListener
        implements android.view.View.OnClickListener {
    final ShareMedia media;

    OrientationToggleClickListener(ShareMedia media) {
        super();
        this.media = media;
    }

    public void onClick(View view) {
        if (media.orientation == 0) {
            media.orientation = 1;
            media.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (media.orientation == 1) {
            media.orientation = 0;
            media.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
