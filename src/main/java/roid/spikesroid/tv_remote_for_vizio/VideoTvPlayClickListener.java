/*
 * Click handler that sends ShareMedia one transport command, code 1 with null and 0 as seek
 * arguments, and ignores any failure.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class VideoTvPlayClickListener implements View.OnClickListener {

	final ShareMedia media;

	VideoTvPlayClickListener(ShareMedia ref){

		media = ref;

	}

	public void onClick(View v) {

		try {

			// Requests mode 1 with no seek arguments. Exceptions are swallowed.
			media.sendTransportCommand(1, null, 0);

		} catch (Exception e) {

		}

	}

}
