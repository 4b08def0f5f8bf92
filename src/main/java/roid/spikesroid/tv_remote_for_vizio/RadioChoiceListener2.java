package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

//Listens for a radio button selection
class RadioChoiceListener2 implements View.OnClickListener {
    private final RadioButton radio1, radio2;
    final MainActivity activity;
    private final Dialog dialog;
    private final Context context;

    RadioChoiceListener2(MainActivity activity, RadioButton r1, RadioButton r2, Dialog dialog, Context context) {
        this.activity = activity;
        this.radio1 = r1;
        this.radio2 = r2;
        this.dialog = dialog;

        this.context = context;
    }

    @Override
    public void onClick(View v) {

        // The listener holds no logic of its own. The button pair, dialog and context are handed
        // to the activity unchanged on every click.
        activity.applyRadioChoice(radio1, radio2, dialog, context);

    }
}
