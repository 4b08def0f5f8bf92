/*
 * Posted by ThumbnailLoadTask after each image row is handled, so the list redraws with any newly
 * cached thumbnail.
 */
package roid.spikesroid.tv_remote_for_vizio;

class ImageThumbUpdateRunnable
        implements java.lang.Runnable {
    final ThumbnailLoadTask task;

    ImageThumbUpdateRunnable(ThumbnailLoadTask thumbnailLoadTask) {
        super();
        task = thumbnailLoadTask;
    }

    public void run() {
        task.media.mediaAdapter.notifyDataSetChanged();
    }
}
