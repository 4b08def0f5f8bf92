/*
 * On release of Back in the sleep dialog, clears receiverRegistered, unregisters countdownReceiver
 * and closes sleepDialog through the activity's animated close with mode 2.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

class ReceiverResetKeyListener implements DialogInterface.OnKeyListener {
	private final Context context;
	private final RelativeLayout mainLayout;
	MainActivity activity;

	ReceiverResetKeyListener(MainActivity activity, Context context,
			RelativeLayout mainLayout) {
		this.activity = activity;
		this.context = context;
		this.mainLayout = mainLayout;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent key) {
		// Only ACTION_UP acts, so the down and up events of one press unregister the receiver once
		// rather than twice.
		if (key.getAction() == KeyEvent.ACTION_UP) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				activity.receiverRegistered = 0;
				activity.unregisterReceiver(activity.countdownReceiver);
				activity.closeDialogAnimated(activity.sleepDialog, context, mainLayout,
						null, 2);
			}
		}
		// Every key is consumed, so the dialog's default Back dismissal never bypasses the
		// unregister above.
		return true;
	}

}
