/*
 * Starts the held-button repeat for the shorter-delay button of the step-key dialog. A long press
 * sets longPressMode 2 and runs a StatePollTask on the activity. Meanwhile
 * MacroDelayLessTouchListener on the same button keeps longPressActive at 1 until the finger
 * lifts.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

class MacroDelayLessLongClickListener implements View.OnLongClickListener {

    final MainActivity activity;

    MacroDelayLessLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Differs from MacroDelayMoreLongClickListener only in setting longPressMode to 2 before the poll
     * starts. Returning true consumes the long click.
     */
    public boolean onLongClick(View view) {
        System.out.println("Long press clicked..");
        activity.longPressMode = 2;
        StatePollTask statePollTask = new StatePollTask(activity);
        // The thread-pool executor keeps this poll from queuing behind serial tasks on API 11 and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            statePollTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{});
            return true;
        }
        // Before API 11, plain execute already ran tasks in parallel, so no executor is named
        // here.
        statePollTask.execute(new String[]{});
        return true;
    }
}
