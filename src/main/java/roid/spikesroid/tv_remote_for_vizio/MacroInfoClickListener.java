/*
 * Opens the macro help from the macro grid's info button through showMacroInfo, which shows a
 * one-button dialog.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class MacroInfoClickListener implements View.OnClickListener {

    final MainActivity activity;

    MacroInfoClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Shows macro information using the application context, not the clicked view's.
     */
    public void onClick(View view) {
        activity.showMacroInfo(MainActivity.appContext);
    }
}
