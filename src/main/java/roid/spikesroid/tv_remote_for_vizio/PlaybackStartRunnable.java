/*
 * Defers a startPlayback call for one file. The context and the five play options are read from
 * the share screen when the task runs, not when it is created.
 */
package roid.spikesroid.tv_remote_for_vizio;

class PlaybackStartRunnable
        implements java.lang.Runnable {
    final ShareMedia media;
    private final String mediaFilePath;

    PlaybackStartRunnable(ShareMedia media, String filePath) {
        super();
        this.media = media;
        mediaFilePath = filePath;
    }

    public void run() {
        media.startPlayback(media.appContext, mediaFilePath, media.playOptionA, media.playOptionB, media.playOptionC, media.playOptionD, media.playOptionE);
    }
}
