/*
 * Click handler that makes its MainActivity show the mode dialog. It passes the static
 * MainActivity.appContext, not the clicked view's context.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class ShowModeDialogClickListener implements View.OnClickListener{

    final MainActivity activity;

    ShowModeDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Opens the mode dialog through the app context.
        activity.showModeDialog(MainActivity.appContext);
    }
}
