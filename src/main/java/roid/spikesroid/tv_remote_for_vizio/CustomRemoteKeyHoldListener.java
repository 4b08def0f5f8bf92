/*
 * Touch listener that tracks whether a custom-remote key is held; CustomRemoteKeyRepeatTask reads
 * keyHeld and keeps sending while it stays 1.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sets remote.keyHeld to 1 while a finger is down, and back to 0 on release or cancel.
 */
class CustomRemoteKeyHoldListener implements View.OnTouchListener {
		
	final CustomRemote remote;

	CustomRemoteKeyHoldListener(CustomRemote remote) {
		this.remote = remote;
	}
	
		
	@Override
	public boolean onTouch(final View v, MotionEvent m) {
				
		// Only DOWN, UP and CANCEL change keyHeld; MOVE and pointer actions leave it as it is.
		if (m.getAction() == MotionEvent.ACTION_DOWN){
			
			remote.keyHeld = 1;			
		}
		else if (m.getAction() == MotionEvent.ACTION_UP){
			
			remote.keyHeld = 0;
						
		}
		else if (m.getAction() == MotionEvent.ACTION_CANCEL){
			
			remote.keyHeld = 0;
			
		}

	// Returning false leaves the event unconsumed, so click listeners still fire.
	return false;
		
	
	}
}
