/*
 * Runs a stored macro one step per task. The background thread sleeps for activity.stepDelay
 * milliseconds. Then, on the UI thread, the step at activity.nextStep is parsed, its button code
 * is sent and the counter advances. While steps remain, the chain goes on through
 * activity.startBackgroundLoad. After the last step, stepDelay, nextStep and commandRunning are
 * reset to 0. The delay read from a step therefore sets the wait before the next step, not before
 * the current one.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.os.AsyncTask;

class MacroRunnerTask extends AsyncTask {

    private final Context context;
    final MainActivity activity;

    MacroRunnerTask(MainActivity mainActivity, Context context) {
        this.activity = mainActivity;
        this.context = context;
    }

    /**
     * Sleeps on the background thread. If the thread is interrupted, the trace is printed and the
     * chain still goes on. The returned string only signals completion.
     */
    protected String waitDelay(Void... params) {
        try {
            Thread.sleep(activity.stepDelay);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return "val";
    }

    protected void runNextCommand(String result) {
        // When the activity is finishing, nothing is sent and the chain stops. The counters keep
        // their current values.
        if (!activity.isFinishing()) {
            // Each macro step is "buttonIndex:delayMs"
            String step = activity.commandArgs[activity.nextStep];
            String buttonIndex = step.substring(0, step.indexOf(":"));
            // For step "12:400", buttonIndex is "12" and delay is "400".
            String delay = step.substring(step.indexOf(":") + 1, step.length());
            System.out.println("command:" + step + ", command1:" + buttonIndex + ", command2:" + delay);
            // Stored for the sleep of the next task, so 400 means a 400 ms wait before the
            // following step.
            activity.stepDelay = Integer.parseInt(delay);
            System.out.println("macroTaskDelayValue: " + activity.stepDelay);
            activity.dropImage.startAnimation(activity.createAnimation(3));
            // The numeric index is turned into a command code by the activity, then sent.
            activity.sendCommand(activity.getCodeForIndex(Integer.parseInt(buttonIndex)), context);
            activity.nextStep++;
            // With three steps, indices 0 and 1 start another load. Index 2 then brings nextStep
            // to 3 and ends the macro.
            if (activity.nextStep < activity.commandArgs.length) {
                activity.startBackgroundLoad(context);
            } else {
                activity.stepDelay = 0;
                activity.nextStep = 0;
                activity.commandRunning = 0;
            }
        }
    }

    @Override
    protected Object doInBackground(Object... args) {
        return waitDelay((Void[]) args);
    }

    @Override
    protected void onPostExecute(Object res) {
        runNextCommand((String) res);
    }
    @Override
     protected void onPreExecute() {}
}
