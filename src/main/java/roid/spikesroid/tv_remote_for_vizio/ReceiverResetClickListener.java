package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

class ReceiverResetClickListener implements View.OnClickListener {
	private final Context context;
	private final RelativeLayout mainLayout;
	MainActivity activity;

	ReceiverResetClickListener(MainActivity activity, Context context,
			RelativeLayout mainLayout) {
		this.activity = activity;
		this.context = context;
		this.mainLayout = mainLayout;
	}

	@Override
	public void onClick(View v) {
		// Clears the flag, then unregisters; countdownReceiver must be registered or
		// unregisterReceiver throws. Then the sleep dialog closes (mode 2).
		activity.receiverRegistered = 0;
		activity.unregisterReceiver(activity.countdownReceiver);
		activity.closeDialogAnimated(activity.sleepDialog, context, mainLayout, null, 2);
	}

}
