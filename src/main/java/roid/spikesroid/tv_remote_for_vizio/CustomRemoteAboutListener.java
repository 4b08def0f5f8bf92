/*
 * Click handler on the custom remote screen that starts the About activity.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.view.View;

/**
 * Opens the About screen, started from remote.context.
 */
class CustomRemoteAboutListener implements View.OnClickListener {
		
	final CustomRemote remote;
	
		
	CustomRemoteAboutListener(CustomRemote remote) {
		this.remote = remote;
	}
	
	
	/**
	 * Every click starts a new About instance; nothing here checks whether one is already showing.
	 */
	@SuppressWarnings("null")
		@Override
		public void onClick(View v) {
				
				Intent myIntent = new Intent(remote.context, About.class);
				
				remote.context.startActivity(myIntent);

			}
}
