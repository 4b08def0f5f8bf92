/*
 * Keeps the name typed in the macro step dialog, then opens the key list for a new step, but only
 * while the macro has fewer steps than the limit. At the limit a toast shows and the dialog stays
 * open.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class MacroAddStepClickListener implements View.OnClickListener {

    private final int mode;
    private final EditText input;
    private final int button;
    final MainActivity activity;

    /**
     * mode and button are handed to showDropDown in that order.
     */
    MacroAddStepClickListener(MainActivity mainActivity, EditText input, int mode, int button) {
        this.activity = mainActivity;
        this.input = input;
        this.mode = mode;
        this.button = button;
    }

    public void onClick(View v) {
        // The name is kept even when the limit below blocks going on.
        this.activity.macroNameText = this.input.getText().toString();
        // Only while macroCount is below maxMacroCount does the dropdown open; otherwise a toast
        // shows and the dialog stays.
        if (this.activity.macroCount < this.activity.maxMacroCount) {
            // showMacroDialog(0, ...) later puts the name back from macroNameText. macroCount is
            // the step count it set, so with maxMacroCount 15 a macro of 14 steps still gets a
            // 15th.
            this.activity.showDropDown(this.mode, this.button, 1);
            this.activity.dialog.dismiss();
        } else {
            Toast.makeText(MainActivity.appContext, MainActivity.appContext.getResources().getString(R.string.str30) + "...", Toast.LENGTH_LONG).show();
        }
    }
}
