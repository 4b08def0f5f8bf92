/*
 * Key listener that, on a back press, closes MainActivity.contactDialog and opens ShareMedia, the
 * same result as ShareMediaClickListener.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

class ShareMediaKeyListener implements DialogInterface.OnKeyListener{

    final MainActivity activity;

    ShareMediaKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if ((keyCode ==  KeyEvent.KEYCODE_BACK))
        {
            // Back arrives once as ACTION_DOWN and once as ACTION_UP; acting only on UP opens
            // ShareMedia once per press.
            if(event.getAction()==KeyEvent.ACTION_UP) {

                MainActivity.contactDialog.dismiss();

                Intent shareFileIntent = new Intent(MainActivity.appContext, ShareMedia.class);
                MainActivity.appContext.startActivity(shareFileIntent);
            }
        }
        // True is returned for every key, so the dialog gets no default handling of any key,
        // including its own cancel on back.
        return true;
    }
}
