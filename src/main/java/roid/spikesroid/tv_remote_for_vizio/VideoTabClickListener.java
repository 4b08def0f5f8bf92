/*
 * Switches the share screen to video mode when the video tab is clicked. It clears the selection,
 * swaps the panels, sets a scaled video placeholder thumbnail, empties the shared thumbnail cache,
 * rebinds the adapter and starts the background load. Then it marks the video tab and its
 * indicator as selected and loads the video mime types. VideoTabTouchListener greys the tab on
 * press, and this listener removes that grey on every click.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

class VideoTabClickListener
        implements android.view.View.OnClickListener {
    final ShareMedia media;
    private final ImageButton audioTab;
    private final ImageButton imageTab;
    private final ImageButton videoTab;

    VideoTabClickListener(ShareMedia media, ImageButton videobtn, ImageButton imagebtn, ImageButton audiobtn) {
        super();
        this.media = media;
        audioTab = audiobtn;
        imageTab = imagebtn;
        videoTab = videobtn;

    }

    public void onClick(View view) {
        // The touch's grey is cleared; the rest has no effect when the video tab is already active.
        videoTab.setBackgroundColor(Color.TRANSPARENT);
        if (media.mediaType != 2) {
            media.loadClipView = (ImageView) media.findViewById(R.id.loadClip);
            // Sized from itemCount before itemCount is zeroed below, so it holds one flag per item
            // of the list being left.
            media.selectionFlags = new boolean[media.itemCount];
            media.selectedPathsText = "";
            media.selectionMode = 0;
            media.primaryPanel.setVisibility(View.GONE);
            media.secondaryPanel.setVisibility(View.VISIBLE);
            media.mainPanel.setVisibility(View.VISIBLE);
            media.listPanel.setVisibility(View.GONE);
            media.mediaType = 2;
            // With loadState 0 the next ThumbnailLoadTask reloads the video list and resets its
            // window to rows 0 through 14.
            media.loadState = 0;
            media.selectedIndex = -1;
            media.defaultThumb = BitmapFactory.decodeResource(media.appContext.getResources(), R.drawable.videodefault);
            // Scaled to the thumbSize square that every cached thumbnail uses.
            media.defaultThumb = Bitmap.createScaledBitmap(media.defaultThumb, media.thumbSize, media.thumbSize, false);
            // Thumbnails are keyed by file path, so clearing keeps the previous tab's images out
            // of the video list.
            if (ShareMedia.bitmapCache != null) {
                ShareMedia.bitmapCache.clear();
            }
            media.itemCount = 0;
            media.mediaListView.setAdapter(media.mediaAdapter);
            media.startBackgroundTask("hello");
            videoTab.setImageResource(R.drawable.videotab_sel);
            imageTab.setImageResource(R.drawable.imagetab);
            audioTab.setImageResource(R.drawable.audiotab);
            media.videoIndicator.setVisibility(View.VISIBLE);
            media.videoIndicator.setBackgroundColor(Color.parseColor("#30B9E2"));
            media.imageIndicator.setVisibility(View.INVISIBLE);
            media.audioIndicator.setVisibility(View.INVISIBLE);
            media.loadVideoMimeTypes();

        }
    }
}
