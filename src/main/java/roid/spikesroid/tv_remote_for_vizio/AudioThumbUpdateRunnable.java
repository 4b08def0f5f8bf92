/*
 * Posted by ThumbnailLoadTask after each audio row is handled, so the list redraws with any newly
 * cached art.
 */
package roid.spikesroid.tv_remote_for_vizio;

class AudioThumbUpdateRunnable
        implements java.lang.Runnable {
    final ThumbnailLoadTask task;

    AudioThumbUpdateRunnable(ThumbnailLoadTask thumbnailLoadTask) {
        super();
        task = thumbnailLoadTask;
    }

    public void run() {
        task.media.mediaAdapter.notifyDataSetChanged();
    }
}
