/*
 * Bind callback that stores the SleepService from the binder in the static sleepService, then acts
 * on activity.warningLevel: 1 stops the sleep timer, and 2 asks the service to broadcast the
 * remaining time.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class SleepServiceConnection implements ServiceConnection {
	MainActivity activity;

	SleepServiceConnection(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		MainActivity.sleepService = ((SleepServiceBinder) binder)
				.getService();

		if (activity.warningLevel == 1) {
			MainActivity.sleepService.stopSleep();
		} else if (activity.warningLevel == 2) {
			MainActivity.sleepService.broadcastRemainingTime();
		}

		// Unbinding right after the action makes each bind a one-shot command; sleepService stays
		// set until onServiceDisconnected clears it.
		activity.unbindService(activity.serviceConnection);

	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		System.out.println("Disconnected...");
		MainActivity.sleepService = null;
	}

}
