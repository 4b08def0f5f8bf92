/*
 * Click handler that sets the auto-play checkbox back to the stored ShareMedia.autoPlay value.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class RestoreCheckedListener implements View.OnClickListener {

	final ShareMedia media;

	RestoreCheckedListener(ShareMedia media) {
		this.media = media;
	}

	public void onClick(View v) {
		media.autoPlayCheck.setChecked(media.autoPlay);
	}
}
