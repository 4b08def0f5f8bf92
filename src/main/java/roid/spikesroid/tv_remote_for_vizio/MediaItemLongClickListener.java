package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.widget.AdapterView;

class MediaItemLongClickListener
        implements android.widget.AdapterView.OnItemLongClickListener {
    final ShareMedia media;

    MediaItemLongClickListener(ShareMedia media) {
        super();
        this.media = media;
    }

    /**
     * Starts selection only outside selection mode 1. Returning true always consumes the press,
     * so no click follows it.
     */
    public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
        if (media.selectionMode != 1) {
            media.startSelection(i);
        }
        return true;
    }
}
