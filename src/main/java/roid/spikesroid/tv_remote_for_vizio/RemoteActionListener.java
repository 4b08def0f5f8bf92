package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

/**
 * Every click, from any view, runs remote.animateFeatureDrops().
 */
class RemoteActionListener implements View.OnClickListener {
		
	final CustomRemote remote;
	
	RemoteActionListener(CustomRemote remote) {
		this.remote = remote;
	}
	
	@Override
	public void onClick(View v) {
		
		remote.animateFeatureDrops();
		
	}
	

}
