package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

//Listens for a radio button selection
class RadioChoiceSecondListener implements View.OnClickListener {
    private final RadioButton radio1, radio2;
    final MainActivity activity;
    private final Dialog dialog;
    private final Context context;

    RadioChoiceSecondListener(MainActivity activity, RadioButton r1, RadioButton r2, Dialog dialog, Context context) {
        this.activity = activity;
        this.radio1 = r1;
        this.radio2 = r2;
        this.dialog = dialog;

        this.context = context;
    }

    @Override
    public void onClick(View v) {

        // Forwards to the same applyRadioChoice as RadioChoiceListener2, so both behave alike.
        // Only the buttons and dialog captured at construction differ.
        activity.applyRadioChoice(radio1, radio2, dialog, context);

    }
}
