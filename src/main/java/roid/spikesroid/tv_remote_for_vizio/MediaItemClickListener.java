/*
 * Handles a tap on a row of the media list. Each tap stores the position and reads the
 * "allshare_port" preference into RemoteConfig.mode, so a changed setting applies from the next
 * tap. An image opens in the showImage activity, which gets the path list and start index through
 * static RemoteConfig fields, or goes to prepareMedia. Video and audio play inline in phone mode,
 * or are otherwise prepared and passed to prepareMedia. Afterwards the loading view, or else the
 * hint view, is hidden.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * In selection mode 1 a tap picks or drops the item. Otherwise the result depends on the media
 * type and on the "allshare_port" preference.
 */
class MediaItemClickListener
        implements android.widget.AdapterView.OnItemClickListener {
    final ShareMedia media;
    /**
     * Shown only when a video plays inline in phone mode, and hidden on the non-phone video path.
     */
    private final ImageButton playButton;

    MediaItemClickListener(ShareMedia media, ImageButton playbtn) {
        super();
        this.media = media;
        playButton = playbtn;
    }

    public void onItemClick(AdapterView view, View view1, int i, long l) {
        media.selectedPosition = i;
        // "NULL" is the fallback when the preference was never set; any value other than
        // "phoneMode" takes the non-phone branches.
        RemoteConfig.mode = PreferenceManager.getDefaultSharedPreferences(media.appContext).getString("allshare_port", "NULL");
        if (media.selectionMode != 1) {
            if (media.mediaType == 1) {
                media.selectItem(i);
                if (RemoteConfig.mode.equals("phoneMode")) {
                    if (RemoteConfig.mode.equals("phoneMode")) {
                        System.out.println((new StringBuilder("position:")).append(i).toString());
                        // showImage reads these static fields, so they must be set before the
                        // activity starts; tapping the fourth of 20 images sets imageCount 20 and
                        // startIndex 3.
                        RemoteConfig.imageCount = media.itemCount;
                        RemoteConfig.imagePaths = media.mediaPaths;
                        RemoteConfig.startIndex = i;
                        Intent intent = new Intent(media.appContext, showImage.class);
                        media.appContext.startActivity(intent);
                    }
                } else {
                    // Outside phone mode the file is passed to prepareMedia instead of the local
                    // viewer.
                    media.prepareMedia(media.mediaPaths[i]);
                }
            } else if (media.mediaType == 2) {
                media.showToolTipIfNeeded();
                media.selectItem(i);
                media.imageLayout.setVisibility(View.GONE);
                media.videoLayout.setVisibility(View.VISIBLE);
                // The completion listener compares trackIndex with itemCount - 1 to decide
                // whether a next item exists.
                media.trackIndex = i;
                if (RemoteConfig.mode.equals("phoneMode")) {
                    // In phone mode the VideoView is shown and the still thumbnail hidden, the
                    // reverse of the non-phone branch.
                    media.videoView = (VideoView) media.findViewById(R.id.video_player_view);
                    media.videoView.setVisibility(View.VISIBLE);
                    media.videoThumbnail = (ImageView) media.findViewById(R.id.videoThumbNail);
                    media.videoThumbnail.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                    // The loading-clip animation is removed and the clip hidden before inline
                    // playback begins.
                    media.loadClipView.setAnimation(null);
                    media.loadClipView.setVisibility(View.INVISIBLE);
                    media.playVideoInline(media.appContext, media.mediaPaths[i]);
                } else {
                    playButton.setVisibility(View.GONE);
                    // Outside phone mode only a still frame is shown locally, while the file goes
                    // to prepareMedia.
                    media.prepareVideo(media.mediaPaths[i]);
                    media.prepareMedia(media.mediaPaths[i]);
                    // createVideoThumbnail returns null when no frame can be taken from the file.
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(media.mediaPaths[i], MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
                    // Kept in videoDrawable because VideoCompletionListener sets it again as the
                    // video view's background when playback ends.
                    media.videoDrawable = new BitmapDrawable(bitmap);
                    media.videoView = (VideoView) media.findViewById(R.id.video_player_view);
                    media.videoView.setVisibility(View.GONE);
                    media.videoThumbnail = (ImageView) media.findViewById(R.id.videoThumbNail);
                    media.videoThumbnail.setVisibility(View.VISIBLE);
                    media.videoThumbnail.setImageDrawable(media.videoDrawable);
                }
                // When loadingView exists it is hidden and stopped; only when it is null is a
                // pending autoHideTimer cancelled and the hint view hidden.
                if (media.loadingView != null) {
                    media.loadingView.setVisibility(View.GONE);
                    media.loadingView.stopLoading();
                } else {
                    if (media.autoHideTimer != null) {
                        media.autoHideTimer.cancel();
                    }
                    media.hintView.setVisibility(View.GONE);
                }
            } else if (media.mediaType == 3) {
                media.showToolTipIfNeeded();
                media.selectItem(i);
                media.imageLayout.setVisibility(View.GONE);
                media.audioLayout.setVisibility(View.VISIBLE);
                // Records the tapped item as the current one, as the video branch does.
                media.trackIndex = i;
                if (RemoteConfig.mode.equals("phoneMode")) {
                    // Audio has no VideoView or still frame to swap, so only the loading clip is
                    // hidden before inline playback.
                    media.loadClipView.setVisibility(View.INVISIBLE);
                    media.playAudioInline(media.appContext, media.mediaPaths[i]);
                } else {
                    // The non-phone audio path prepares the file, then hands it to prepareMedia,
                    // like the video branch but with no still frame.
                    media.prepareAudio(media.mediaPaths[i]);
                    media.prepareMedia(media.mediaPaths[i]);
                }
                // Same rule as the video branch: loadingView first, else the timer and the hint
                // view.
                if (media.loadingView != null) {
                    media.loadingView.setVisibility(View.GONE);
                    media.loadingView.stopLoading();
                } else {
                    if (media.autoHideTimer != null) {
                        media.autoHideTimer.cancel();
                    }
                    media.hintView.setVisibility(View.GONE);
                }
            }
        } else {
            // In selection mode 1 a tap picks or drops the item, skipping the per-type handling.
            media.toggleItemSelection(media.mediaPaths[i], i);
        }
    }
}
