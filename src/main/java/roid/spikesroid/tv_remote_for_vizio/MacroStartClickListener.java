/*
 * Starts a new macro when there is room. It clears the pending steps and name, then opens the
 * macro dialog in mode 0. Otherwise it shows a toast.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.widget.Toast;

class MacroStartClickListener implements View.OnClickListener {

    final MainActivity activity;

    MacroStartClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(View view) {
        activity.macroText = "";
        activity.macroNameText = "";
        // With macroData "a;x#b;y#", the split gives 2 records. If maxMacros is 5, then 2 < 5 and
        // the dialog opens.
        if (activity.macroData.split("#").length < activity.maxMacros) {
                this.activity.macroCount = 0;
            this.activity.showMacroDialog(0, 0);
        } else {
            Toast.makeText(MainActivity.appContext, MainActivity.appContext.getResources().getString(R.string.str25) + "...", Toast.LENGTH_LONG).show();
        }
    }
}
