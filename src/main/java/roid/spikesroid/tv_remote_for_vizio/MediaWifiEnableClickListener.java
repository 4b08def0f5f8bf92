/*
 * Forwards each click to ShareMedia.onWifiCheck without looking at the clicked view.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class MediaWifiEnableClickListener implements View.OnClickListener {
	final ShareMedia media;

	MediaWifiEnableClickListener(ShareMedia media) {
		this.media = media;
	}



	/**
	 * The Wi-Fi check runs in the activity; this listener holds no state.
	 */
	public void onClick(View v) {
		media.onWifiCheck();
	}
}
