/*
 * Click handler that keeps the IR and Wi-Fi radio buttons, their dialog and a context, and gives
 * them to MainActivity.applyRadioChoice on each click.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

//Listens for a radio button selection
class ModeIrRadioClickListener implements View.OnClickListener {
    private final RadioButton ir, wifi;
    final MainActivity activity;
    private final Dialog dialog;
    private final Context context;

    /**
     * IR comes first and Wi-Fi second, the order in which applyRadioChoice receives them.
     */
    ModeIrRadioClickListener(MainActivity activity, RadioButton ir, RadioButton wifi, Dialog dialog, Context context) {
        this.activity = activity;
        this.ir = ir;
        this.wifi = wifi;
        this.dialog = dialog;

        this.context = context;
    }

    @Override
    public void onClick(View v) {

        // The listener holds no logic of its own. The button pair, dialog and context are handed
        // to the activity unchanged on every click.
        activity.applyRadioChoice(ir, wifi, dialog, context);

    }
}
