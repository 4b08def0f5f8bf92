/*
 * Counts down, then has the custom remote build its native ad loader unless the remote is closing.
 * Ticks do nothing.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.CountDownTimer;

public class RemoteCountdownTimer extends CountDownTimer {

	final CustomRemote remote;

	public RemoteCountdownTimer(CustomRemote remote, long l, long interval) {
		super(l, interval);

		this.remote = remote;
	}

	@Override
	public void onFinish() {

		if (!remote.isFinishing()) {
			remote.buildNativeAdLoader();
		}
	}

	@Override
	public void onTick(long l) {

	}
}
