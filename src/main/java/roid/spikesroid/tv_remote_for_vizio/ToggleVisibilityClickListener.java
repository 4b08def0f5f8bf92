package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class ToggleVisibilityClickListener implements View.OnClickListener {
    final ShareMedia media;

    ToggleVisibilityClickListener(ShareMedia media) {
        this.media = media;
    }

    /**
     * Switches the control overlay between GONE and VISIBLE. Any other visibility state is left
     * unchanged.
     */
    public void onClick(View v) {
        // if control overlay is hidden...show it, set visible
        if (media.volumePanel.getVisibility() == View.GONE) {
            media.volumePanel.setVisibility(View.VISIBLE);
            // Keeps the overlay drawn above its sibling views.
            media.volumePanel.bringToFront();
            media.updateControl(2, null, 0);
            // otherwise, if control overlay is already visible...hide it!
        } else if (media.volumePanel.getVisibility() == View.VISIBLE) {
            media.volumePanel.setVisibility(View.GONE);
            // cancel the hide timer if we are actively hiding...
            if (media.autoHideTimer != null) {
                media.autoHideTimer.cancel();
            }
        }
    }
}
