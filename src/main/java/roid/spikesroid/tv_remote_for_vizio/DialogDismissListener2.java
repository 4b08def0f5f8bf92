/*
 * A click handler that dismisses the dialog given at construction, whatever view was clicked, so
 * one instance can serve any close button.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.view.View;

//Dialog Dismiss Listener
class DialogDismissListener2 implements View.OnClickListener {

    //Member Vars
    private final Dialog dialog;

    //Constructor
    DialogDismissListener2(Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
