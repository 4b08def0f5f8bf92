/*
 * Handles the previous-clip control in the same way as the next-clip listener, but moves
 * trackIndex backward. The same clipState lock, ClipTimer and early-playback guard apply. Any
 * exception is caught and only printed.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;

class PreviousClipClickListener implements View.OnClickListener {
    final ShareMedia media;

    PreviousClipClickListener(ShareMedia media) {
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
                // Without a colon in positionParts[0], clipInSeconds stays 0, so a non-stopped
                // transport is treated as under 3 seconds and the tap is rejected.
                if (colonIndex != -1) {
                    clipInSeconds = (int) ShareMedia.seconds(media.positionParts[0]);
                }

                // Example: a state of playing at 00:01 shows the hint, while playing at 00:10 goes
                // back one clip.
                if ((media.transportState.equals("transitioning") || clipInSeconds < 3) && !(media.transportState.equals("stopped"))) {
                    media.clipState = 1;
                    clipTimer.cancel();
                    media.seekTimeText.setVisibility(View.GONE);
                    media.pointingHand.setVisibility(View.VISIBLE);
                    HideOverlayTimer overlayTimer = new HideOverlayTimer(media, 2000, 1000);
                    overlayTimer.cancel();
                    overlayTimer.start();
                } else {
                    media.trackIndex--;
                    // At the first clip the decrement gives -1, so the index is reset to 0 and
                    // nothing is reloaded.
                    if (media.trackIndex != -1) {
                        media.loadClipIndex(media.trackIndex);
                        // Old resources and the progress display are reset before prepareMedia
                        // uses the new path, and the thumbnail is then rebuilt from that same
                        // path.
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
                        media.trackIndex = 0;
                    }
                }
            } else {
                // A tap while clipState is 0, within 3000 ms of an accepted change, only shows the
                // pointing-hand hint.
                media.seekTimeText.setVisibility(View.GONE);
                media.pointingHand.setVisibility(View.VISIBLE);
                HideOverlayTimer overlayTimer = new HideOverlayTimer(media, 2000, 1000);
                overlayTimer.cancel();
                overlayTimer.start();
            }
        } catch (Exception ex) {
            System.out.println("previous clip failed...");
        }
    }

}
