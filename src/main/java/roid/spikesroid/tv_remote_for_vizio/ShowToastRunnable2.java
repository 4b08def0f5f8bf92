/*
 * Shows a short toast with a fixed message when run. As a Runnable it can be posted to the main
 * thread from background work, since a Toast needs a looper thread.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.widget.Toast;

class ShowToastRunnable2 implements Runnable{

    //Member Vars
    final MainActivity activity;
    private final Context context;
    private final String message;

    //Constructor
    ShowToastRunnable2(MainActivity activity, Context context, String message){
        this.activity = activity;
        this.context = context;
        this.message = message;
    }

    //Run
    @Override
    public void run() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
