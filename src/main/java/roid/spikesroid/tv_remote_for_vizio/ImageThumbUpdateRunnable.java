package roid.spikesroid.tv_remote_for_vizio;

class ImageThumbUpdateRunnable
        implements java.lang.Runnable {
    final ThumbnailLoadTask task;

    ImageThumbUpdateRunnable(ThumbnailLoadTask thumbnailLoadTask) {
        super();
        task = thumbnailLoadTask;
    }

    /**
     * Posted after each video item, including ones whose thumbnail failed.
     */
    public void run() {
        task.media.mediaAdapter.notifyDataSetChanged();
    }
}
