/*
 * Starts device discovery from the find-TV dialog. It resets the found-device count, records the
 * network state in adState, starts a NetworkScanTask with the chosen scanMode, and closes the
 * dialog without waiting for the scan to finish.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

/**
 * Starts a network scan from the find-TV dialog, then closes the dialog.
 */
class FindTvStartClickListener implements View.OnClickListener {

    final MainActivity activity;
    private final Dialog dialog;
    /**
     * scanMode is passed unchanged to NetworkScanTask.
     */
    private final int scanMode;

    FindTvStartClickListener(MainActivity activity, Dialog dialog, int scanMode) {
        this.activity = activity;
        this.dialog = dialog;
        this.scanMode = scanMode;
    }

    @Override
    public void onClick(View arg0) {
        // The count is reset here because the scan task only ever adds to it.
        activity.deviceCount = 0;
        activity.adState = activity.helper.getNetworkState();
        // A state of 0 gets a second check through the fallback before scanning.
        if (activity.adState == 0) {
            activity.adState = activity.helper.getActiveNetworkType();
        }
        NetworkScanTask scanTask = new NetworkScanTask(this, scanMode);
        // From Honeycomb on, execute() runs tasks one after another, so the thread pool lets the
        // scan run beside other tasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
        else
            scanTask.execute((Void[]) null);
        // The dialog is dismissed after the task starts, so it closes while the scan keeps running
        // in the background.
        dialog.dismiss();
    }
}
