package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final CustomRemote remote;

    DismissDialogClickListener(CustomRemote customRemote) {
        remote = customRemote;
    }

    /**
     * Closes the dialog without touching deleteMode, so no delete mode starts.
     */
    @Override
    public void onClick(View v) {
        remote.yesNoDialog.dismiss();
    }

}
