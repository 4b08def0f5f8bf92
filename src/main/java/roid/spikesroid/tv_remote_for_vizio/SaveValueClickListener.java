package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class SaveValueClickListener implements View.OnClickListener {

    private final int first;
    private final EditText input;
    private final int second;
    final MainActivity activity;

    /**
     * buttonText and button are kept as first and second and handed to showDropDown in that order.
     */
    SaveValueClickListener(MainActivity mainActivity, EditText input, int buttonText, int button) {
        this.activity = mainActivity;
        this.input = input;
        this.first = buttonText;
        this.second = button;
    }

    public void onClick(View v) {
        // The name is kept even when the limit below blocks going on.
        this.activity.macroNameText = this.input.getText().toString();
        // Only while macroCount is below maxMacroCount does the dropdown open; otherwise a toast
        // shows and the dialog stays.
        if (this.activity.macroCount < this.activity.maxMacroCount) {
            this.activity.showDropDown(this.first, this.second, 1);
            this.activity.dialog.dismiss();
        } else {
            Toast.makeText(MainActivity.appContext, MainActivity.appContext.getResources().getString(R.string.str30) + "...", 1).show();
        }
    }
}
