/*
 * Posted by ThumbnailLoadTask after each video row is handled, so the list redraws with any newly
 * cached thumbnail.
 */
package roid.spikesroid.tv_remote_for_vizio;

class VideoThumbUpdateRunnable
        implements java.lang.Runnable {
    final ThumbnailLoadTask task;

    VideoThumbUpdateRunnable(ThumbnailLoadTask thumbnailLoadTask) {
        super();
        task = thumbnailLoadTask;
    }

    public void run() {
        task.media.mediaAdapter.notifyDataSetChanged();
    }
}
