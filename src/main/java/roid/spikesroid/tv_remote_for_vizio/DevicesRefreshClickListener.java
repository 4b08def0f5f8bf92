/*
 * Refresh button of the devices dialog: it reopens the dialog to search again, using the context
 * and position it was built with.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Searches again only once searchIdle is 1, which the scan tasks set when they finish.
 * Earlier clicks only reset the refresh button background.
 */
class DevicesRefreshClickListener implements View.OnClickListener{

    //Vars
    private final Context context;
    private final TextView textView;
    private final int position;
    private final int group;

    //Constructor
    DevicesRefreshClickListener(Context context, TextView textView, int position, int group){
        this.context = context;
        this.textView = textView;
        this.position = position;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // The background is cleared on every click, including clicks ignored while a scan runs.
        MainActivity.refreshButton.setBackgroundResource(android.R.color.transparent);
        if(MainActivity.searchIdle == 1){
            // The open dialog is dismissed first, so the new one does not stack on top of it.
            MainActivity.devicesDialog.dismiss();
            // position is passed on unchanged to the new dialog.
            MainActivity.showDevicesDialog(context, position);
        }
    }
}
