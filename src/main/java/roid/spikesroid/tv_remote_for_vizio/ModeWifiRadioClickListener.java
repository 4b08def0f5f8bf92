/*
 * Click handler for the Wi-Fi radio button of the mode dialog, routed to
 * MainActivity.handleModeChoice.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

/**
 * Forwards the click to handleModeChoice with the radio buttons, dialog and context given at
 * construction.
 */
class ModeWifiRadioClickListener implements android.view.View.OnClickListener {
	
	final MainActivity activity;

	/**
	 * firstButton holds the Wi-Fi button and secondButton the IR one, the reverse of the IR
	 * listeners, and handleModeChoice receives them in this order.
	 */
	private final RadioButton firstButton;
	private final RadioButton secondButton;
	private final Dialog dialog;
	private final Context context;

	ModeWifiRadioClickListener(MainActivity activity, RadioButton wifi, RadioButton ir, Dialog dialog, Context context) {
		
		this.activity = activity;
		
		 firstButton = wifi;
		 secondButton = ir;
		 this.dialog = dialog;
		 this.context = context;
	}

	@Override
	public void onClick(View v)
	{
		// The choice is read when the click happens, not when the listener is built.
		activity.handleModeChoice(firstButton, secondButton, dialog, context);
	}
}
