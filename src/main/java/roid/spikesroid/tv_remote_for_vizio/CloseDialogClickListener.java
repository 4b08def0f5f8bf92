/*
 * Click listener that dismisses the remote's list dialog; it keeps the remote only to reach that
 * dialog.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {

    final CustomRemote remote;

    CloseDialogClickListener(CustomRemote customRemote) {
        this.remote = customRemote;
    }

    @Override
    public void onClick(View v) {
        remote.listDialog.dismiss();
    }

}
