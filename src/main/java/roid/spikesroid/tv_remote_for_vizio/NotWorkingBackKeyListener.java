/*
 * Key listener for the help dialog: a back press closes MainActivity.helpDialog through
 * closeDialogAnimated, with contactLayout2 and the context given at construction.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

class NotWorkingBackKeyListener implements DialogInterface.OnKeyListener{

    final MainActivity activity;

    NotWorkingBackKeyListener(MainActivity activity, Context context) {
        this.activity = activity;

        this.context = context;
    }

    private final Context context;

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if ((keyCode ==  KeyEvent.KEYCODE_BACK))
        {
            // This acts on ACTION_DOWN, unlike ShareMediaKeyListener, which waits for release.
            if(event.getAction()== KeyEvent.ACTION_DOWN) {

                // Holding back sends repeated ACTION_DOWN events, so this call can run more than
                // once for one long press.
                activity.closeDialogAnimated(MainActivity.helpDialog, context, activity.contactLayout2, null, 1);

            }
        }
        // Returning true for all keys means the dialog never handles back or any other key itself.
        return true;
    }
}
