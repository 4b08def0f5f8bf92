/*
 * Runnable for the UI thread that tells the share screen's media adapter its data changed, so the
 * list redraws.
 */
package roid.spikesroid.tv_remote_for_vizio;

class AdapterRefreshRunnable
        implements java.lang.Runnable {
    final ShareMedia media;

    AdapterRefreshRunnable(ShareMedia media) {
        super();
        this.media = media;
    }

    public void run() {
        media.mediaAdapter.notifyDataSetChanged();
    }
}
