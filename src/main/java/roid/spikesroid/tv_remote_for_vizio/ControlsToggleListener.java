package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class ControlsToggleListener implements View.OnClickListener {
    final ShareMedia media;

    ControlsToggleListener(ShareMedia shareMedia) {
    	media = shareMedia;
    }

    @Override
    public void onClick(View v) {

    	// Toggles the controls panel. An INVISIBLE panel matches neither branch and is left
    	// unchanged.
    	if(media.controlsPanel.getVisibility() == View.GONE)
    	{
    		media.controlsPanel.setVisibility(View.VISIBLE);
			media.controlsPanel.bringToFront();
    		media.updateControl(2, null, 0);

    	} else if (media.controlsPanel.getVisibility() == View.VISIBLE)
    	{
    		media.controlsPanel.setVisibility(View.GONE);

    		// Cancelling on hide keeps the timer from acting on a panel that is already gone.
    		if (media.hideTimer != null) {
    			media.hideTimer.cancel();
    		}
    	}
    }
}
