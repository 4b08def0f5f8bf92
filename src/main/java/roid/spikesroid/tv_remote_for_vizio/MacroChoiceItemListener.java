/*
 * Handles a choice in a two-item macro menu for one button. Either choice reopens the activity's
 * drop-down and closes both this menu and the activity's dialog.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class MacroChoiceItemListener implements AdapterView.OnItemClickListener {

    private final int button;
    private final Dialog dialog;
    private final int sequence;
    final MainActivity activity;

    MacroChoiceItemListener(MainActivity mainActivity, int button, int sequence, Dialog dialog) {
        this.activity = mainActivity;
        this.button = button;
        this.sequence = sequence;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int selectedValue, long id) {
        // Item 0 keeps the current sequence. With sequence 2, the call is showDropDown(1, button,
        // 2).
        if (selectedValue == 0) {
            this.activity.showDropDown(1, this.button, this.sequence);
            this.dialog.dismiss();
            this.activity.dialog.dismiss();
        } else if (selectedValue == 1) {
            System.out.println("\n\nbutton:" + this.sequence + ", Seq:" + (selectedValue + 1) + "\n\n");
            this.activity.showDropDown(1, this.button, this.sequence + 1);
            this.dialog.dismiss();
            this.activity.dialog.dismiss();
        }
        // Any other position skips both branches, so this menu just closes.
        this.dialog.dismiss();
    }
}
