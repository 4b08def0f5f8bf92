/*
 * Steps the clip index back by one when the overlay's previous button is pressed. A press is acted
 * on only when clipState is 1, and it starts a 3-second ClipTimer. The previous clip is loaded
 * unless the transport is not stopped and is either transitioning or under 3 seconds in. In that
 * case the pointing-hand hint shows for 2 seconds instead. Any exception is caught and only
 * logged.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

/**
 * Triggered when the previous track button in the overlay is clicked
 */
class PreviousClickListener implements View.OnClickListener {
    final ShareMedia media;

    PreviousClickListener(ShareMedia shareMedia) {
    	media = shareMedia;
    }

    @Override
    public void onClick(View v) {
    	try {
            // Clearing clipState blocks further presses here. Only the hint branch below sets it
            // back to 1 at once.
            if (media.clipState == 1)
            {
                media.clipState = 0;
                ClipTimer clipTimer = new ClipTimer(media, 3000, 1000);
                clipTimer.start();
                // The elapsed "hh:mm:ss" counts in whole seconds, so "00:01:02" gives 62 and
                // passes the 3-second test. Text without a colon gives 0.
                String elapsedPlaybackTime = media.positionParts[0];
                int atSecs = 0;
                int colonIndex = elapsedPlaybackTime.lastIndexOf(":");
                if (colonIndex != -1)
                {
                    atSecs = (int) ShareMedia.seconds(elapsedPlaybackTime);
                }
            	// && binds before ||, so a stopped transport always steps back. Any other state
            	// needs at least 3 seconds played and no transition. For example, a non-stopped
            	// state at 00:00:02 shows the hint.
            	if (!media.transportState.equals("transitioning") && atSecs >= 3 || (media.transportState.equals("stopped"))) {
            		media.trackIndex--;
            		// Stepping back from index 0 gives -1, which the else branch resets to 0
            		// without loading anything.
            		if (media.trackIndex != -1) {
            			media.loadClipIndex(media.trackIndex);
            			// The old stream and connections are closed, and the art view and position
            			// labels are reset, before prepareMedia is handed the new path.
            			media.mediaStream.close();
    			    	media.closeConnections();
    			    	media.artView.setAnimation(null);
                        media.artView.setVisibility(View.VISIBLE);
                        media.positionSeekBar.setProgress(0);
                        media.elapsedLabel.setText("00:00 / ");
                        media.lengthLabel.setText("00:00");
    			    	media.prepareMedia(media.mediaPaths[media.trackIndex]);
            		} else {
            			System.out.println("!!! Invalid clip !!!");
            			media.trackIndex = 0;
            		}            		
            	} else {
                    media.clipState = 1;
                    clipTimer.cancel();
                	media.seekTimeText.setVisibility(View.GONE);
    				media.pointingHand.setVisibility(View.VISIBLE);
    				HideOverlayTimer hideClipOverlay = new HideOverlayTimer(media, 2000, 1000);
    				hideClipOverlay.cancel();
    				hideClipOverlay.start();
                }
            } else {
            	media.seekTimeText.setVisibility(View.GONE);
				media.pointingHand.setVisibility(View.VISIBLE);
				HideOverlayTimer hideClipOverlay = new HideOverlayTimer(media, 2000, 1000);
				hideClipOverlay.cancel();
				hideClipOverlay.start();
            }
    	} catch (Exception e) {
    		System.out.println("previous clip failed...");
    	}
    }
}
