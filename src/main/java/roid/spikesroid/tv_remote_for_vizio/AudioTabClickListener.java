/*
 * Switches the share screen to audio mode when the audio tab is clicked. It resets the selection
 * state, swaps the panels, installs a scaled audio placeholder thumbnail, empties the shared
 * thumbnail cache, rebinds the list adapter and starts the background load. Then it marks the
 * audio tab and its indicator as selected and loads the audio mime types. AudioTabTouchListener
 * greys the tab on press, and this listener clears that grey on every click.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

class AudioTabClickListener
        implements android.view.View.OnClickListener {
    final ShareMedia media;
    private final ImageButton audioTab;
    private final ImageButton imageTab;
    private final ImageButton videoTab;

    AudioTabClickListener(ShareMedia media, ImageButton audiobtn, ImageButton videobtn, ImageButton imagebtn) {
        super();
        this.media = media;
        audioTab = audiobtn;
        videoTab = videobtn;
        imageTab = imagebtn;

    }

    public void onClick(View view) {
        // The touch's grey is cleared; the rest is ignored when the audio tab is already active.
        audioTab.setBackgroundColor(Color.parseColor("#00000000"));
        if (media.mediaType != 3) {
            media.loadClipView = (ImageView) media.findViewById(R.id.loadClip1);
            // selectionFlags takes its size from itemCount before itemCount is zeroed below, so it
            // has one slot per item of the list being left.
            media.selectionFlags = new boolean[media.itemCount];
            media.selectedPathsText = "";
            media.selectionMode = 0;
            media.primaryPanel.setVisibility(View.GONE);
            media.secondaryPanel.setVisibility(View.VISIBLE);
            media.mainPanel.setVisibility(View.VISIBLE);
            media.listPanel.setVisibility(View.GONE);
            media.mediaType = 3;
            // ThumbnailLoadTask rebuilds the list only while loadState is 0, so this makes the
            // next run reload the audio list and start its window at row 0.
            media.loadState = 0;
            media.selectedIndex = -1;
            media.defaultThumb = BitmapFactory.decodeResource(media.appContext.getResources(), R.drawable.audiodefault);
            // Scaled to a thumbSize square, like every thumbnail ThumbnailLoadTask caches; the
            // task uses it for a track whose embedded art can't be decoded.
            media.defaultThumb = Bitmap.createScaledBitmap(media.defaultThumb, media.thumbSize, media.thumbSize, false);
            // Cache keys are file paths, so clearing keeps the last tab's thumbnails out of the
            // new list.
            if (ShareMedia.bitmapCache != null) {
                ShareMedia.bitmapCache.clear();
            }
            media.itemCount = 0;
            media.mediaListView.setAdapter(media.mediaAdapter);
            media.startBackgroundTask("hello");
            audioTab.setImageResource(R.drawable.audiotab_sel);
            videoTab.setImageResource(R.drawable.videotab);
            imageTab.setImageResource(R.drawable.imagetab);
            media.audioIndicator.setVisibility(View.VISIBLE);
            media.audioIndicator.setBackgroundColor(Color.parseColor("#30B9E2"));
            media.imageIndicator.setVisibility(View.INVISIBLE);
            media.videoIndicator.setVisibility(View.INVISIBLE);
            media.loadAudioMimeTypes();

        }
    }
}
