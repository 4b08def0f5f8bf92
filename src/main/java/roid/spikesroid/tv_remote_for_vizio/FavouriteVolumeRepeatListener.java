/*
 * Long-press handler for the textButtonSU and MedButtonSU buttons. It sets a 90 ms repeat delay,
 * picks key "47" or "48" by button id, and starts a FavouriteRepeatCommandTask that resends that
 * key for as long as channels.repeatActive allows.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

class FavouriteVolumeRepeatListener implements View.OnLongClickListener {
    final FavouriteChannels channels;

    FavouriteVolumeRepeatListener(FavouriteChannels channels){
        this.channels = channels;
    }

    @Override
    public boolean onLongClick(View v) {

        String keyToSend = "";

        // Only these two buttons set a key. Any other view hands FavouriteRepeatCommandTask an empty key
        // string.
        switch(v.getId()) {
            case R.id.textButtonSU:
                // At 90 ms between sends, holding the button repeats about 11 times a second (1000
                // / 90), plus the time each send takes.
                channels.repeatDelay = 90;
                keyToSend = "47";
                break;
            case R.id.MedButtonSU:
                channels.repeatDelay = 90;
                keyToSend = "48";
                break;
        }

        // A new task is created for each long press, because an AsyncTask instance can be executed
        // only once.
        FavouriteRepeatCommandTask loopTask = new FavouriteRepeatCommandTask(channels);
        // From Honeycomb on, execute() runs tasks one at a time. The thread pool lets this loop
        // run alongside other AsyncTasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            loopTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, keyToSend);
        } else {
            loopTask.execute(keyToSend);
        }

        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
