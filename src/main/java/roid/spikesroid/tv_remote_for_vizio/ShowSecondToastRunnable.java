package roid.spikesroid.tv_remote_for_vizio;

import android.widget.Toast;

class ShowSecondToastRunnable implements Runnable {

    final MainActivity activity;

    ShowSecondToastRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void run() {
        // A Runnable so the toast can be posted to the UI thread.
        Toast.makeText(MainActivity.appContext, MainActivity.appContext.getResources().getString(R.string.str33) + "...", Toast.LENGTH_LONG).show();
    }
}
