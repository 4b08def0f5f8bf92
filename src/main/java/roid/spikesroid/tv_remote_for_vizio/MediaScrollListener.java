/*
 * Calls updateVisibleRange only when scrolling comes to rest; the per-frame onScroll calls are
 * ignored, so the update runs once per drag or fling.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.widget.AbsListView;

class MediaScrollListener
        implements android.widget.AbsListView.OnScrollListener {
    final ShareMedia media;

    MediaScrollListener(ShareMedia media) {
        super();
        this.media = media;
    }

    public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    public void onScrollStateChanged(AbsListView abslistview, int i) {
        if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            media.updateVisibleRange();
        }
    }
}
