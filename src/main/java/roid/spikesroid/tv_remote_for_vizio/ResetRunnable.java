/*
 * Closes media's connections and schedules a fresh poll after pollDelay, on the UI thread.
 */
package roid.spikesroid.tv_remote_for_vizio;

class ResetRunnable implements Runnable {

	final SignallingTask task;

	ResetRunnable(SignallingTask ref) {

		task = ref;

	}

	@Override
	public void run() {

		task.media.closeConnections();
		task.media.schedulePoll(task.media.pollDelay);

	}

}
