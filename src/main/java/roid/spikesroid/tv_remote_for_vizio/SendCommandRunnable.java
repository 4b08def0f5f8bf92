/*
 * Wraps one call to the activity's sendCommand in a Runnable, so a thread or handler can run it
 * later. The command and context are fixed at construction.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;

class SendCommandRunnable implements Runnable {

    //Member Vars
    final MainActivity activity;
    private final String command;
    private final Context context;

    //Constructor
    SendCommandRunnable(MainActivity activity, String command, Context context){
        this.activity = activity;
        this.command = command;
        this.context = context;
    }

    //Run
    @Override
    public void run() {
        activity.sendCommand(command, context);
    }
}
