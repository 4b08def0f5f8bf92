/*
 * Click handler for the Wi-Fi option's text that hands both radio buttons, the dialog and a
 * context to MainActivity.handleModeChoice.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

//Listens for a radio button selection
class ModeWifiTextClickListener implements View.OnClickListener {
    private final RadioButton wifi, ir;
    final MainActivity activity;
    private final Dialog dialog;
    private final Context context;

    /**
     * Wi-Fi comes before IR, as in ModeWifiRadioClickListener, so tapping the text or the button
     * calls handleModeChoice alike.
     */
    ModeWifiTextClickListener(MainActivity activity, RadioButton wifi, RadioButton ir, Dialog dialog, Context context) {
        this.activity = activity;
        this.wifi = wifi;
        this.ir = ir;
        this.dialog = dialog;

        this.context = context;
    }

    @Override
    public void onClick(View v) {

        // Same shape as the other radio listeners, but it routes to handleModeChoice instead of
        // applyRadioChoice, with the Wi-Fi button passed first.
        activity.handleModeChoice(wifi, ir, dialog, context);

    }
}
