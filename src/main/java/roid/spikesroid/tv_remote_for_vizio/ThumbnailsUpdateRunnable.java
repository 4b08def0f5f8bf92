/*
 * Posted once after the media list loads with at least one item, so the rows show before any
 * thumbnail arrives.
 */
package roid.spikesroid.tv_remote_for_vizio;

class ThumbnailsUpdateRunnable
        implements java.lang.Runnable {
    final ThumbnailLoadTask task;

    ThumbnailsUpdateRunnable(ThumbnailLoadTask thumbnailLoadTask) {
        super();
        task = thumbnailLoadTask;
    }

    public void run() {
        task.media.mediaAdapter.notifyDataSetChanged();
    }
}
