/*
 * Shows the file-name part of a path as the share screen's media title. For example
 * "/sdcard/Music/song.mp3" becomes "song.mp3", and a path with no slash is shown whole.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.widget.TextView;

class MediaNameUpdateRunnable
        implements java.lang.Runnable {
    final ShareMedia media;
    private final String fileName;

    MediaNameUpdateRunnable(ShareMedia media, String filePath) {
        super();
        this.media = media;
        fileName = filePath;
    }

    public void run() {
        TextView mediaTitleView = (TextView) media.findViewById(R.id.mediaName);
        // Marking the view selected lets it scroll when the layout gives it marquee ellipsizing.
        mediaTitleView.setSelected(true);
        String fileTitle = fileName;
        if (fileName.lastIndexOf("/") != -1) {
            fileTitle = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());
        }
        mediaTitleView.setText(fileTitle);
    }
}
