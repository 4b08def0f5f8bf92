/*
 * Runnable that holds one command string and a context and, when run, hands both to
 * helperActivity.sendCommand on the remote.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;

class RemoteCommandRunnable implements Runnable {

    private final String command;
    private final Context context;
    final CustomRemote remote;

    RemoteCommandRunnable(CustomRemote customRemote, String myCom, Context theContext) {
        remote = customRemote;
        command = myCom;
        context = theContext;
    }

    @Override
    public void run() {
        remote.helperActivity.sendCommand(command, context);
    }

}
