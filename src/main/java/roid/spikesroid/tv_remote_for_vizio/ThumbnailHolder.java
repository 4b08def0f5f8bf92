/*
 * Keeps the four child views of one grid cell plus its position, so ThumbnailAdapter.getView can
 * refill a recycled cell without looking its views up again.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.widget.ImageView;
import android.widget.TextView;

class ThumbnailHolder {
    final ShareMedia media;

    ImageView thumbImage;
    ImageView selection;
    ImageView playIcon;
    TextView songName;
    int position;

    ThumbnailHolder(ShareMedia media) {
        this.media = media;
    }
}
