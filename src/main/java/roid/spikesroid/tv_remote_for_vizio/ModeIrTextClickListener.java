/*
 * Click handler for the IR option's text, passing the same IR and Wi-Fi buttons, dialog and
 * context to MainActivity.applyRadioChoice.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

//Listens for a radio button selection
class ModeIrTextClickListener implements View.OnClickListener {
    private final RadioButton ir, wifi;
    final MainActivity activity;
    private final Dialog dialog;
    private final Context context;

    /**
     * Arguments are kept as given with no null checks, so a null button reaches applyRadioChoice
     * as null.
     */
    ModeIrTextClickListener(MainActivity activity, RadioButton ir, RadioButton wifi, Dialog dialog, Context context) {
        this.activity = activity;
        this.ir = ir;
        this.wifi = wifi;
        this.dialog = dialog;

        this.context = context;
    }

    @Override
    public void onClick(View v) {

        // Forwards to the same applyRadioChoice as ModeIrRadioClickListener, so both behave alike.
        // Only the buttons and dialog captured at construction differ.
        activity.applyRadioChoice(ir, wifi, dialog, context);

    }
}
