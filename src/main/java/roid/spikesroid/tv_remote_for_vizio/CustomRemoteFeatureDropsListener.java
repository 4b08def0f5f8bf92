/*
 * Click handler that only replays the custom remote's feature-drop animation; unlike
 * CustomRemoteFeatureClickListener, it does not vibrate.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

/**
 * Every click, from any view, runs remote.animateFeatureDrops().
 */
class CustomRemoteFeatureDropsListener implements View.OnClickListener {
		
	final CustomRemote remote;
	
	CustomRemoteFeatureDropsListener(CustomRemote remote) {
		this.remote = remote;
	}
	
	@Override
	public void onClick(View v) {
		
		remote.animateFeatureDrops();
		
	}
	

}
