/*
 * Long-press handler for the direction, volume and program keys of four remote layouts, whose ids
 * are prefixed l1 to l4. It maps the pressed view to a command code string and a delay, writes the
 * delay to the shared field activity.commandDelay, and gives the code to a new CommandSendTask
 * that runs in the background. Each long press creates its own task.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

class KeyLongClickListener implements View.OnLongClickListener{

    final MainActivity activity;

    KeyLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {

        // An id not listed in the switch leaves coded as "" and commandDelay unchanged, yet a
        // send task is still started with it.
        String coded = "";
        // Arrow keys set commandDelay to 60 and volume or program keys set it to 90. The value
        // is stored on the activity before the send task is created.
        switch(view.getId()) {
            // Every layout uses the same table: left 25, right 39, up 46, down 14, volume_3 48,
            // volume_1 47, program_1 33, program_3 34. For example, long-pressing l3_up sets
            // commandDelay to 60 and coded to "46".
            case R.id.l1_left:
                activity.commandDelay = 60;
                coded = "25";
                break;
            case R.id.l1_right:
                activity.commandDelay = 60;
                coded = "39";
                break;
            case R.id.l1_up:
                activity.commandDelay = 60;
                coded = "46";
                break;
            case R.id.l1_down:
                activity.commandDelay = 60;
                coded = "14";
                break;
            case R.id.l1_volume_3:
                activity.commandDelay = 90;
                coded = "48";
                break;
            case R.id.l1_volume_1:
                activity.commandDelay = 90;
                coded = "47";
                break;
            case R.id.l1_program_1:
                activity.commandDelay = 90;
                coded = "33";
                break;
            case R.id.l1_program_3:
                activity.commandDelay = 90;
                coded = "34";
                break;

            // Layouts 2 to 4 repeat the layout 1 entries under their own ids; changing the code or
            // delay of a key means changing it in all four blocks to keep the layouts in step.
            case R.id.l2_volume_3:
                activity.commandDelay = 90;
                coded = "48";
                break;
            case R.id.l2_volume_1:
                activity.commandDelay = 90;
                coded = "47";
                break;
            case R.id.l2_program_1:
                activity.commandDelay = 90;
                coded = "33";
                break;
            case R.id.l2_program_3:
                activity.commandDelay = 90;
                coded = "34";
                break;
            case R.id.l2_left:
                activity.commandDelay = 60;
                coded = "25";
                break;
            case R.id.l2_right:
                activity.commandDelay = 60;
                coded = "39";
                break;
            case R.id.l2_up:
                activity.commandDelay = 60;
                coded = "46";
                break;
            case R.id.l2_down:
                activity.commandDelay = 60;
                coded = "14";
                break;

            case R.id.l3_left:
                activity.commandDelay = 60;
                coded = "25";
                break;
            case R.id.l3_right:
                activity.commandDelay = 60;
                coded = "39";
                break;
            case R.id.l3_up:
                activity.commandDelay = 60;
                coded = "46";
                break;
            case R.id.l3_down:
                activity.commandDelay = 60;
                coded = "14";
                break;
            case R.id.l3_volume_3:
                activity.commandDelay = 90;
                coded = "48";
                break;
            case R.id.l3_volume_1:
                activity.commandDelay = 90;
                coded = "47";
                break;
            case R.id.l3_program_1:
                activity.commandDelay = 90;
                coded = "33";
                break;
            case R.id.l3_program_3:
                activity.commandDelay = 90;
                coded = "34";
                break;

            case R.id.l4_volume_3:
                activity.commandDelay = 90;
                coded = "48";
                break;
            case R.id.l4_volume_1:
                activity.commandDelay = 90;
                coded = "47";
                break;
            case R.id.l4_program_1:
                activity.commandDelay = 90;
                coded = "33";
                break;
            case R.id.l4_program_3:
                activity.commandDelay = 90;
                coded = "34";
                break;
            case R.id.l4_left:
                activity.commandDelay = 60;
                coded = "25";
                break;
            case R.id.l4_right:
                activity.commandDelay = 60;
                coded = "39";
                break;
            case R.id.l4_up:
                activity.commandDelay = 60;
                coded = "46";
                break;
            case R.id.l4_down:
                activity.commandDelay = 60;
                coded = "14";
                break;

        }

        // A new task is needed on each press because an AsyncTask instance can be executed only
        // once.
        CommandSendTask sendTask = new CommandSendTask(activity);
        // From Honeycomb on, plain execute() runs tasks one at a time on a single thread, so the
        // thread pool executor is used to let this send run alongside other tasks. Before
        // Honeycomb, executeOnExecutor does not exist and execute() already uses a pool.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            sendTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, coded);
        else
            sendTask.execute(coded);

        // Returning true consumes the long press, so the view does not also deliver a normal click
        // when the finger lifts.
        return true;
    }
}
