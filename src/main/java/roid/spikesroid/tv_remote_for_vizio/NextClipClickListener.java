/*
 * Handles the next-clip control. It moves trackIndex forward through mediaPaths, resets the
 * playback views and prepares the new clip, unless a guard shows the pointing-hand hint instead.
 * clipState works as a lock: it is cleared on entry and set back to 1 by a 3000 ms ClipTimer, or
 * at once when the guard rejects the tap. Any exception from this chain is caught and only
 * printed.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;

class NextClipClickListener implements View.OnClickListener {
    final ShareMedia media;

    NextClipClickListener(ShareMedia media) {
        this.media = media;
    }

    public void onClick(View v) {
        try {
            if (media.clipState == 1) {
                media.clipState = 0;
                ClipTimer clipTimer = new ClipTimer(media, 3000, 1000);
                clipTimer.start();

                int colonIndex;
                int clipInSeconds = 0;

                // work out seconds from current time string...
                colonIndex = media.positionParts[0].lastIndexOf(":");
                // positionParts[0] is converted to seconds only when it contains a colon.
                // Otherwise clipInSeconds stays 0, which counts as under 3 seconds.
                if (colonIndex != -1) {
                    clipInSeconds = (int) ShareMedia.seconds(media.positionParts[0]);
                }

                // Rejects the skip while transitioning or under 3 seconds in, except when stopped.
                // For example, playing at 00:02 is rejected, but stopped at 00:02 advances.
                if ((media.transportState.equals("transitioning") || clipInSeconds < 3) && !(media.transportState.equals("stopped"))) {
                    media.clipState = 1;
                    clipTimer.cancel();
                    media.seekTimeText.setVisibility(View.GONE);
                    media.pointingHand.setVisibility(View.VISIBLE);
                    HideOverlayTimer overlayTimer = new HideOverlayTimer(media, 2000, 1000);
                    overlayTimer.cancel();
                    overlayTimer.start();
                } else {
                    media.trackIndex++;
                    // Past the last path the index is put back to length - 1, so taps at the end
                    // load nothing.
                    if (media.trackIndex < media.mediaPaths.length) {
                        media.loadClipIndex(media.trackIndex);
                        // The old stream and connections are closed and the seek bar and labels
                        // are zeroed before prepareMedia opens the new path.
                        media.mediaStream.close();
                        media.closeConnections();
                        media.positionSeekBar.setProgress(0);
                        media.elapsedLabel.setText("00:00 / ");
                        media.lengthLabel.setText("00:00");
                        media.prepareMedia(media.mediaPaths[media.trackIndex]);
                        // refresh video thumb...
                        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(media.mediaPaths[media.trackIndex], MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
                        media.videoDrawable = new BitmapDrawable(thumb);
                        media.videoThumbnail.setImageDrawable(media.videoDrawable);
                    } else {
                        media.trackIndex = media.mediaPaths.length - 1;
                    }
                }
            } else {
                // While clipState is still 0, inside the 3000 ms window, a tap only flashes the
                // hint.
                media.seekTimeText.setVisibility(View.GONE);
                media.pointingHand.setVisibility(View.VISIBLE);
                HideOverlayTimer overlayTimer = new HideOverlayTimer(media, 2000, 1000);
                overlayTimer.cancel();
                overlayTimer.start();
            }
        } catch (Exception ex) {
            System.out.println("next clip failed...");
        }
    }
}
