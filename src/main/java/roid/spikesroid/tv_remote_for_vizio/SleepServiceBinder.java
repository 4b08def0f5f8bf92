/*
 * A Binder whose getService returns the SleepService instance passed to its constructor.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.Binder;

public class SleepServiceBinder extends Binder {
    final SleepService service;

    public SleepServiceBinder(SleepService service) {
        this.service = service;
    }

    SleepService getService() {
        return service;
    }
}
