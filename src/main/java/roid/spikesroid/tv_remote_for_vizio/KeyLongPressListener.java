/*
 * On a long press of a remote key, reads the key's code from keyNames using the view id, picks a
 * repeat delay for that code, and starts a CustomRemoteKeyRepeatTask with the code.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

class KeyLongPressListener implements View.OnLongClickListener {

    final CustomRemote remote;

    KeyLongPressListener(CustomRemote customRemote) {
        this.remote = customRemote;
    }

    @Override
    public boolean onLongClick(View view) {
        int keyIndex = view.getId();
        // Key views carry ids offset by 1000, so id 1005 reads keyNames[5]; an id below 1000 or
        // past the array end throws.
        keyIndex -= 1000;
        System.out.println("<>ID: " + keyIndex);
        String myCode=remote.keyNames[keyIndex];
        System.out.println("<>myCode: " + myCode);
        // Entries must parse as integers. Codes up to 100 set repeatDelay to 90 for 46, 47, 32 and
        // 33, and to 60 for others; larger codes leave it unchanged.
        if (Integer.parseInt(remote.keyNames[keyIndex]) <= 100) {
            if (myCode.equals("46") || myCode.equals("47") || myCode.equals("32") || myCode.equals("33")) {
                remote.repeatDelay = 90;
            } else {
                remote.repeatDelay = 60;
            }
        }
        CustomRemoteKeyRepeatTask myTask=new CustomRemoteKeyRepeatTask(remote);
        // From API 11 the task runs on the thread pool, so it does not wait behind other
        // AsyncTasks on the serial executor.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            myTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{myCode});
        } else {
            myTask.execute(new String[]{myCode});
        }
        return true;
    }

}
