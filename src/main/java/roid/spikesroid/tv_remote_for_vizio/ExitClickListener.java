package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final ShareMedia media;

	ExitClickListener(ShareMedia media) {
		this.media = media;
	}

	public void onClick(View v) {
		// Stops the TV only in play mode 2 with session state 0; any exception is swallowed.
		try {
			System.out.println("exitMedia clicked.....");
			if (media.resumeMode == 2 && media.sessionState == 0) {
				media.sendTvMessage("nothing", 2);
			}

		} catch (Exception exp) {
		}
	}
}
