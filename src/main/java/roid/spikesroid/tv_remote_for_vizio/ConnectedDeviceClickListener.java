/*
 * Forwards a tap on a device row's radio to MainActivity.selectShareDevice, passing the row
 * position, the tapped view and the activity's last-bound deviceHolder.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class ConnectedDeviceClickListener implements View.OnClickListener{

		
	private final int position;
	final ConnectedDeviceAdapter adapter;
	
	ConnectedDeviceClickListener(ConnectedDeviceAdapter curAdapter,int pos){
		
		adapter = curAdapter;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		
		
		adapter.activity.selectShareDevice(adapter.context, position, v, adapter.activity.deviceHolder,1);
		
	}
}
