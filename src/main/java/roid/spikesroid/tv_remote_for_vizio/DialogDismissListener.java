/*
 * Click listener that closes the dialog passed in at construction; the click does not use the
 * stored activity.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.view.View;

//Dismisses the given dialog

class DialogDismissListener implements android.view.View.OnClickListener {
	
	final MainActivity activity;
	
	private final Dialog dialog;

	DialogDismissListener(MainActivity activity,final Dialog dialog) {
		this.activity = activity;
		
		 this.dialog = dialog;
	}

	@Override
	public void onClick(View v) 
	{
	    dialog.dismiss();
	}
}
