/*
 * Key listener for the remote's yes/no dialog that dismisses the dialog on the down event of the
 * back key.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    final CustomRemote remote;

    BackKeyDismissListener(CustomRemote customRemote) {
        remote = customRemote;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                remote.yesNoDialog.dismiss();
            }
        }
        // Returning true for every key marks each event as handled, so the dialog's own key
        // handling never sees it.
        return true;
    }

}
