/*
 * Starts the held-button repeat for the longer-delay button. A long press sets longPressMode 1 on
 * the activity and runs a StatePollTask, while MacroDelayMoreTouchListener on the same button
 * holds longPressActive at 1 until release.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

class MacroDelayMoreLongClickListener implements View.OnLongClickListener {

    final MainActivity activity;

    MacroDelayMoreLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets longPressMode to 1, then starts a StatePollTask. Returning true consumes the long click
     * so no ordinary click follows.
     */
    public boolean onLongClick(View view) {
        System.out.println("Long press clicked..");
        activity.longPressMode = 1;
        StatePollTask statePollTask = new StatePollTask(activity);
        // From API 11 tasks run serially by default, so the thread pool lets this poll run
        // alongside other tasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            statePollTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{});
            return true;
        }
        // Before API 11, plain execute already ran tasks in parallel, so it stands in for the pool
        // there.
        statePollTask.execute(new String[]{});
        return true;

    }
}
