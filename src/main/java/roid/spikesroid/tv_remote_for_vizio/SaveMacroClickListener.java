/*
 * Validates and saves a new macro. An empty name, or a name with no recorded steps, shows a timed
 * warning instead. A valid macro is stored as one record, "name;steps#", appended to macroData
 * under the "macroDataBase" preference. Then both dialogs close and the macro dialog is shown
 * again.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

class SaveMacroClickListener implements View.OnClickListener {

    private final EditText nameInput;
    private final ImageButton shakeButton;
    private final Button saveButton;
    final MainActivity activity;

    SaveMacroClickListener(MainActivity mainActivity, Button saveButton, EditText nameInput, ImageButton shakeButton) {
        this.activity = mainActivity;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.shakeButton = shakeButton;
    }

    public void onClick(View v) {
        // Sets the save button to opaque white on every click, before validation.
        this.saveButton.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        if (this.nameInput.getText().toString().length() == 0 || this.activity.macroText.length() == 0) {
            // A missing name is reported first. Only when a name exists does an empty step list
            // shake the button.
            if (this.nameInput.getText().toString().length() == 0) {
                this.activity.warningText.setVisibility(View.VISIBLE);
                this.activity.warningText.setText("** Enter macro name");
                // Starts a HideViewTimer with 2000 and 1000 for the warning shown just above.
                new HideViewTimer(this.activity, 2000, 1000).start();
            } else if (this.activity.macroText.length() == 0) {
                this.shakeButton.startAnimation(new AnimationUtils().loadAnimation(MainActivity.appContext, R.anim.shake));
                this.activity.warningText.setVisibility(View.VISIBLE);
                this.activity.warningText.setText("** " + MainActivity.appContext.getResources().getString(R.string.str31));
                new HideViewTimer(this.activity, 2000, 1000).start();
                return;
            }
            return;
        }
        // Drops the last character of macroText. With macroText "s1s2x", this leaves "s1s2".
        this.activity.macroText = this.activity.macroText.substring(0, this.activity.macroText.length() - 1);
        // With name "Movie" and steps "s1s2", the record is "Movie;s1s2#". The '#' ends each
        // record, which is what MacroStartClickListener splits on.
        String newMacro = this.nameInput.getText().toString() + ";" + this.activity.macroText + "#";
        SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(MainActivity.appContext).edit();
        // The stored value is the existing macroData with the new record on the end. Earlier
        // macros are kept in order.
        e.putString("macroDataBase", this.activity.macroData + newMacro);
        // commit() writes synchronously, so the record is saved before the dialogs are rebuilt.
        e.commit();
        System.out.println("newMacro:" + newMacro);
        this.activity.dialog.dismiss();
        this.activity.macroDialog.dismiss();
        // Dismissing and then reshowing rebuilds the macro dialog after the save.
        this.activity.showMacroDialog();
    }
}
