/*
 * Forwards a click to ShareMedia.openDevicesDialog without looking at the clicked view, so one
 * instance can serve several views.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class MediaDevicesClickListener implements View.OnClickListener {
	final ShareMedia media;

	MediaDevicesClickListener(ShareMedia sm) {
		this.media = sm;
	}

	@Override
	public void onClick(View v) {
		// Device selection is handled by the activity; this listener holds no state.
		media.openDevicesDialog();
	}
}
