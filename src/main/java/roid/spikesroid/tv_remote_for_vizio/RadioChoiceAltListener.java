package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

//Listens for a radio button selection
class RadioChoiceAltListener implements View.OnClickListener {
    private final RadioButton radioAlt, radioMode;
    final MainActivity activity;
    private final Dialog dialog;
    private final Context context;

    RadioChoiceAltListener(MainActivity activity, RadioButton rAlt, RadioButton rMode, Dialog dialog, Context context) {
        this.activity = activity;
        this.radioAlt = rAlt;
        this.radioMode = rMode;
        this.dialog = dialog;

        this.context = context;
    }

    @Override
    public void onClick(View v) {

        // Same shape as the other radio listeners, but it routes to handleModeChoice instead of
        // applyRadioChoice, with the alternative button passed first.
        activity.handleModeChoice(radioAlt, radioMode, dialog, context);

    }
}
