package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

/**
 * Triggered when the seek forward button in the overlay is clicked
 */
class ForwardClickListener implements View.OnClickListener {
    final ShareMedia media;

    ForwardClickListener(ShareMedia shareMedia) {
    	media = shareMedia;
    }

    @Override
    public void onClick(View v) {
    	try {
    		// With seekSupported 1 this sends a one-minute forward transport command. Otherwise it
    		// shows the seek hint and starts a timer to hide it.
    		if (media.seekSupported == 1) {
                media.sendTransportCommand(4, "00:01:00", 1);
			} else {
				media.seekTimeText.setVisibility(View.GONE);
				media.pointingHand.setVisibility(View.VISIBLE);
				HideOverlayTimer hideClipOverlay = new HideOverlayTimer(media, 1000, 1000);
				hideClipOverlay.cancel();
				hideClipOverlay.start();
			}
    	} catch (Exception e) {
    		System.out.println("seek forward failed...");
    	}
    }
}
