package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

/**
 * Forwards the click to handleModeChoice with the radio buttons, dialog and context given at
 * construction.
 */
class RadioChoiceListener implements android.view.View.OnClickListener {
	
	final MainActivity activity;

	private final RadioButton firstButton;
	private final RadioButton secondButton;
	private final Dialog dialog;
	private final Context context;

	RadioChoiceListener(MainActivity activity2, RadioButton radioButton1, RadioButton radioButton2, Dialog dialog2, Context thisContext) {
		
		this.activity = activity2;
		
		 firstButton = radioButton1;
		 secondButton = radioButton2;
		 dialog = dialog2;
		 context = thisContext;
	}

	@Override
	public void onClick(View v)
	{
		// The choice is read when the click happens, not when the listener is built.
		activity.handleModeChoice(firstButton, secondButton, dialog, context);
	}
}
