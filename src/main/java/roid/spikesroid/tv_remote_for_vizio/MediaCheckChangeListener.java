/*
 * Forwards each change of a checkbox's state to ShareMedia.setAutoPlay, passing the new checked
 * value.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.widget.CompoundButton;

class MediaCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final ShareMedia media;

	MediaCheckChangeListener(ShareMedia media) {
		this.media = media;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		media.setAutoPlay(isChecked);
	}

}
