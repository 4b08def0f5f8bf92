/*
 * Click handler that calls ShareMedia.shareFile with "", 1, the context and "title".
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class TitleShareClickListener implements View.OnClickListener {
	final ShareMedia media;

	TitleShareClickListener(ShareMedia media) {
		this.media = media;
	}

	public void onClick(View v) {
		media.shareFile("", 1, media.context,
				"title");
	}
}
