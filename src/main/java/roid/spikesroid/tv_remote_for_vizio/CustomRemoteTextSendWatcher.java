/*
 * Text watcher on the custom remote's edit field that sends the field's full text every time it
 * changes. afterTextChanged builds the payload with MainActivity.buildCommand. It then hands the
 * payload, together with MainActivity.decodedKey, to a SocketSendTask. The task runs on the thread
 * pool where the API level allows it.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

class CustomRemoteTextSendWatcher implements TextWatcher {

    final CustomRemote remote;

    CustomRemoteTextSendWatcher(CustomRemote customRemote) {
        this.remote = customRemote;
    }

    /**
     * Every edit resends the whole field text with a trailing newline, not just the change.
     */
    @Override
    public void afterTextChanged(Editable s) {
        MainActivity myActivity = new MainActivity();
        String finalString = null;
        StringBuffer finalStringBuilder = new StringBuffer();
        String bareString = remote.editText.getText().toString();
        // The newline is added both before buildCommand and after its result.
        finalString = myActivity.buildCommand(bareString + "\n", myActivity, 1);
        finalStringBuilder.append(finalString + "\n");
        MainActivity asyncActivity = new MainActivity();
        AsyncTask task = new SocketSendTask(asyncActivity);
        // From API 11 on, executeOnExecutor with THREAD_POOL_EXECUTOR lets these sends run
        // alongside other AsyncTasks instead of queueing on the default serial executor.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            // The key comes from a newly created MainActivity, not from the remote.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, myActivity.decodedKey, finalStringBuilder.toString());
        } else {
            task.execute(myActivity.decodedKey, finalStringBuilder.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
