/*
 * Dismisses a dialog shown by the settings screen. In mode 1 it first starts FancySettings again
 * through the app context.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class RestartDialogListener implements View.OnClickListener {
    final FancySettings settings;
    private final int mode;
    private final Dialog dialog;

    RestartDialogListener(FancySettings settings, int mode, Dialog dialog){
        this.settings = settings;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (mode==1) {
            // Restart again
            Intent i = new Intent(settings.appContext, FancySettings.class);
            // Any other mode only dismisses the dialog.
            settings.appContext.startActivity(i);
        }

        dialog.dismiss();
    }

}
