/*
 * Ties the media screen's Wi-Fi icon to ShareMedia.onWifiCheck, which starts a MediaWifiEnableTask
 * on the thread pool.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class MediaWifiIconClickListener
        implements android.view.View.OnClickListener {
    final ShareMedia media;

    MediaWifiIconClickListener(ShareMedia media) {
        super();
        this.media = media;
    }

    /**
     * Only forwards the click to the activity's Wi-Fi check.
     */
    public void onClick(View view) {

        media.onWifiCheck();
    }
}
