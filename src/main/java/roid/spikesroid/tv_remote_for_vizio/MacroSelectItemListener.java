/*
 * Handles a two-way choice for the macro at a given list position. Item 0 deletes that macro and
 * rebuilds the macro list by dismissing and reshowing the macro dialog. Any other item reopens the
 * macro dialog in mode 1 for that position.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class MacroSelectItemListener implements AdapterView.OnItemClickListener {

    private final Dialog dialog;
    private final int position;
    final MainActivity activity;

    MacroSelectItemListener(MainActivity mainActivity, int position, Dialog dialog) {
        this.activity = mainActivity;
        this.position = position;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int selectedValue, long id) {
        if (selectedValue == 0) {
            this.activity.removeMacroAt(this.position);
            this.activity.macroDialog.dismiss();
            this.activity.showMacroDialog();
        } else {
            this.activity.showMacroDialog(1, this.position);
        }
        // This chooser dialog closes after either choice.
        this.dialog.dismiss();
    }
}
