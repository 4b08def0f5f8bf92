/*
 * Shows a short toast with the stored context and message whenever run() is called, so the toast
 * can be handed to any code that takes a Runnable.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    private final Context context;
    private final String message;
    final MainActivity activity;

    ToastRunnable(MainActivity activity, Context context, String message) {
        this.activity = activity;
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
