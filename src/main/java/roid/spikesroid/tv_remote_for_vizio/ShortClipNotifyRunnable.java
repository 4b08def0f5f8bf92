/*
 * Shows an elapsed time of zero, with the clip length built from durationParts[1] and
 * durationParts[2] joined by a colon, and raises short toasts saying the clip is very small to
 * play.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.widget.TextView;
import android.widget.Toast;

class ShortClipNotifyRunnable
        implements java.lang.Runnable {
    final ShareMedia media;

    ShortClipNotifyRunnable(ShareMedia media) {
        super();
        this.media = media;
    }

    public void run() {
        media.elapsedLabel.setText("00:00 / ");
        TextView durationView = media.lengthLabel;
        // No padding is added here: if the parts are 0 and 3 the label reads "0:3", while "00" and
        // "03" give "00:03".
        StringBuilder stringbuilder = (new StringBuilder(String.valueOf(media.durationParts[1]))).append(":").append(media.durationParts[2]);
        durationView.setText(stringbuilder.toString());
        Toast.makeText(media.appContext, (new StringBuilder("Very small clip to play (Duration:  ")).append(media.durationParts[1]).append(":").append(media.durationParts[2]).append(")").toString(), 0).show();
        Toast.makeText(media.appContext, (new StringBuilder("Very small clip to play (Duration:  ")).append(media.durationParts[1]).append(":").append(media.durationParts[2]).append(")").toString(), 0).show();
    }
}
