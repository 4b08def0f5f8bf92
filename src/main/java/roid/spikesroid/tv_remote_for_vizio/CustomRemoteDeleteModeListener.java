/*
 * Confirmation handler on the custom remote screen that enters delete mode and closes the yes/no
 * dialog.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.View;

class CustomRemoteDeleteModeListener implements View.OnClickListener {

    final CustomRemote remote;

    CustomRemoteDeleteModeListener(CustomRemote customRemote) {
        this.remote = customRemote;
    }

    /**
     * Tints the layout for the current theme and sets deleteMode to 1, so the next key click
     * deletes that key.
     */
    @Override
    public void onClick(View v) {
        // themeCode 0 and 1 each get their own tint; any other value leaves the background as it
        // is but still enables delete mode.
        if (remote.themeCode == 0) {
            remote.remoteLayout.setBackgroundColor(Color.parseColor("#AFC8D8"));
        } else if (remote.themeCode == 1) {
            remote.remoteLayout.setBackgroundColor(Color.parseColor("#5F5F5F"));
        }
        remote.deleteMode = 1;
        remote.yesNoDialog.dismiss();
    }

}
