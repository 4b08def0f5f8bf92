/*
 * Image tab handler of ShareMedia's media browser. Switching from another tab clears the selection
 * state, empties the list, swaps the default thumbnail for a scaled folder icon, clears the shared
 * bitmap cache and starts the background load. It then restyles the three tab icons and indicators
 * so that only the image tab looks selected.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

/**
 * Switches the list to media type 1. It uses the folder thumbnail as the default and selects the
 * image tab icon.
 */
class ImageTabClickListener
        implements android.view.View.OnClickListener {
    final ShareMedia media;

    /**
     * All three tab buttons are kept so that one click can restyle every tab.
     */
    ImageTabClickListener(ShareMedia media, ImageButton imagebtn, ImageButton videobtn, ImageButton audiobtn) {
        super();
        this.media = media;
        audioTab = audiobtn;
        videoTab = videobtn;
        imageTab = imagebtn;

    }
    private final ImageButton audioTab;
    private final ImageButton imageTab;
    private final ImageButton videoTab;

    public void onClick(View view) {
        // The touch's grey is cleared; clicking the tab already shown does nothing else, so the
        // current list and selection survive.
        imageTab.setBackgroundColor(Color.parseColor("#00000000"));
        if (media.mediaType != 1) {
            // The flags array is sized from the previous itemCount, which is reset to 0 only
            // further down.
            media.selectionFlags = new boolean[media.itemCount];
            media.selectedPathsText = "";
            // An empty path string together with selection mode 0 means no selection carries over
            // into the new list.
            media.selectionMode = 0;
            media.mainPanel.setVisibility(View.VISIBLE);
            media.listPanel.setVisibility(View.GONE);
            media.mediaType = 1;
            media.loadState = 0;
            // -1 means no row is selected.
            media.selectedIndex = -1;
            media.defaultThumb = BitmapFactory.decodeResource(media.appContext.getResources(), R.drawable.folder);
            // Scaling to thumbSize on both sides makes the placeholder square. The decoded
            // full-size bitmap is replaced by the scaled one.
            media.defaultThumb = Bitmap.createScaledBitmap(media.defaultThumb, media.thumbSize, media.thumbSize, false);
            // Cached thumbnails are keyed by the previous type's paths, so they are dropped before
            // the reload.
            if (ShareMedia.bitmapCache != null) {
                ShareMedia.bitmapCache.clear();
            }
            media.itemCount = 0;
            // The adapter is set again after itemCount reaches 0, so the list shows empty until
            // the background task fills it.
            media.mediaListView.setAdapter(media.mediaAdapter);
            // Setting loadState to 0 above makes ThumbnailLoadTask rebuild the list instead of
            // only fetching thumbnails.
            media.startBackgroundTask("hello");
            imageTab.setImageResource(R.drawable.imagetab_sel);
            videoTab.setImageResource(R.drawable.videotab);
            audioTab.setImageResource(R.drawable.audiotab);
            media.imageIndicator.setVisibility(View.VISIBLE);
            media.imageIndicator.setBackgroundColor(Color.parseColor("#30B9E2"));
            // INVISIBLE rather than GONE keeps the other indicators' space, so the tab row does
            // not shift.
            media.videoIndicator.setVisibility(View.INVISIBLE);
            media.audioIndicator.setVisibility(View.INVISIBLE);

        }
    }
}
