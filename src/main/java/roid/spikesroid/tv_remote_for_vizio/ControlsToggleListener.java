/*
 * Toggles the volume panel on each click. A hidden panel is shown above its siblings and passed on
 * through updateControl(2, null, 0). A visible panel is hidden and its autoHideTimer cancelled.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class ControlsToggleListener implements View.OnClickListener {
    final ShareMedia media;

    ControlsToggleListener(ShareMedia shareMedia) {
    	media = shareMedia;
    }

    @Override
    public void onClick(View v) {

    	if(media.volumePanel.getVisibility() == View.GONE)
    	{
    		media.volumePanel.setVisibility(View.VISIBLE);
			media.volumePanel.bringToFront();
    		media.updateControl(2, null, 0);

    	} else if (media.volumePanel.getVisibility() == View.VISIBLE)
    	{
    		media.volumePanel.setVisibility(View.GONE);

    		if (media.autoHideTimer != null) {
    			media.autoHideTimer.cancel();
    		}
    	}
    }
}
