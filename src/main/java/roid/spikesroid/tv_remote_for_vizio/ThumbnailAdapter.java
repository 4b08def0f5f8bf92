/*
 * Backs a grid of media cells from ShareMedia state. getCount reads itemCount, and getView fills
 * each cell from mediaPaths, the static bitmapCache, mediaType, selectionMode and selectionFlags.
 * getItem and getItemId both return the position. Cells are recycled through a ThumbnailHolder
 * stored as the view tag, so getView resets the image and selection mark on every call.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ThumbnailAdapter extends BaseAdapter {
    final ShareMedia media;

    private LayoutInflater inflater;
    int layoutRes;
    int columns;

    public ThumbnailAdapter(ShareMedia context, int layoutRes,
                            int columns) {
        this.media = context;
        // The inflater is looked up once from the ShareMedia context and reused for every new
        // cell.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutRes = layoutRes;
        this.columns = columns;
    }

    @Override
    public int getCount() {
        // itemCount must not exceed the length of mediaPaths or selectionFlags, because getView indexes
        // both by position.
        return media.itemCount;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThumbnailHolder thumbHolder;
        // A null convertView means there is no cell to recycle, so layoutRes is inflated and its
        // four child views are looked up once and stored in the holder.
        if (convertView == null) {
            thumbHolder = new ThumbnailHolder(media);
            convertView = inflater.inflate(layoutRes, null);
            thumbHolder.thumbImage = (ImageView) convertView.findViewById(R.id.thumbImage);
            thumbHolder.selection = (ImageView) convertView.findViewById(R.id.selection);
            thumbHolder.playIcon = (ImageView) convertView.findViewById(R.id.vidPlay);
            thumbHolder.songName = (TextView) convertView.findViewById(R.id.audioSongName);
            convertView.setTag(thumbHolder);
        } else {
            thumbHolder = (ThumbnailHolder) convertView.getTag();
        }

        // The image view's id becomes the position, replacing R.id.thumbImage. This is safe
        // because recycled cells reach their views through the holder, not through findViewById.
        thumbHolder.thumbImage.setId(position);

        if (media.mediaPaths != null) {

            // bitmapCache is keyed by path. A miss shows defaultThumb until a cached bitmap
            // exists.
            Bitmap cachedBmp = (Bitmap) ShareMedia.bitmapCache.get(media.mediaPaths[position]);
            // On a cache hit the bitmap is shown, plus the play icon when mediaType is 2. On a
            // miss the placeholder is shown and the play icon is hidden.
            if (cachedBmp != null) {
                thumbHolder.thumbImage.setImageBitmap(cachedBmp);
                if (media.mediaType == 2) {
                    thumbHolder.playIcon.setVisibility(View.VISIBLE);
                }
            } else {
                // just set a place holder image meanwhile...
                thumbHolder.thumbImage.setImageBitmap(media.defaultThumb);
                thumbHolder.playIcon.setVisibility(View.GONE);
            }

            // For mediaType 3 the caption is the text after the last slash, so "/music/a.mp3"
            // shows "a.mp3". A path without a slash is shown whole.
            if (media.mediaType == 3) {
                int lastSlashIndex = -1;
                // grab just the song name from each path
                String song1 = media.mediaPaths[position];
                lastSlashIndex = song1.lastIndexOf("/");
                if (lastSlashIndex != -1) {
                    song1 = song1.substring(lastSlashIndex + 1, song1.length());
                }
                thumbHolder.songName.setText(song1);
                thumbHolder.songName.setVisibility(View.VISIBLE);
            }
        } else {
            // no paths yet, just set a place holder image...
            thumbHolder.thumbImage.setImageBitmap(media.defaultThumb);
        }

        // In select mode every cell shows a selected or not-selected mark from selectionFlags[position].
        // Otherwise the mark is hidden.
        if (media.selectionMode == 1) {
            // selectionFlags is indexed by position, so it must hold at least itemCount entries
            // while selectionMode is 1.
            thumbHolder.selection.setVisibility(View.VISIBLE);
            if (media.selectionFlags[position]) {
                thumbHolder.selection.setImageResource(R.drawable.selected);
            } else if (!media.selectionFlags[position]) {
                thumbHolder.selection.setImageResource(R.drawable.not_selected);
            }
        } else {
            thumbHolder.selection.setVisibility(View.GONE);
        }
        // Every cell gets a black background and its position is recorded in the holder on each
        // bind.
        convertView.setBackgroundColor(Color.parseColor("#000000"));
        thumbHolder.position = position;

        return convertView;
    }

}
