/*
 * Gives a macro run its start delay. startCommandSequence starts the task, which sleeps on a pool
 * thread, then back on the UI thread hands over to startBackgroundLoad, which sends the steps.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;

/**
 * Waits a fixed 1.5 s off the UI thread, then calls startBackgroundLoad unless the activity is
 * finishing.
 */
class MacroStartDelayTask extends AsyncTask {

    final MainActivity activity;

    MacroStartDelayTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    protected String waitDelay(Void... params) {
        try {
            // An interrupt cuts the wait short; the stack trace is printed and the run still goes
            // on.
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return "val";
    }

    protected void startMacroRunner(String result) {
        if (!this.activity.isFinishing()) {
            this.activity.startBackgroundLoad(MainActivity.appContext);
        }
    }

    @Override
    protected Object doInBackground(Object... args) {
        return waitDelay((Void[]) args);
    }

    @Override
    protected void onPostExecute(Object res) {
        // onPostExecute runs on the UI thread, so startBackgroundLoad is called from there.
        startMacroRunner((String) res);
    }
}
