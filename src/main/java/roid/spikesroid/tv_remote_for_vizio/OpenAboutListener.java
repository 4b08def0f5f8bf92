/*
 * On click, opens the About screen, starting it from the settings screen's application context.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.view.View;

class OpenAboutListener implements View.OnClickListener {

	final FancySettings settings;

	OpenAboutListener(FancySettings fs) {
		this.settings = fs;
	}

	public void onClick(View delayedDialog) {

		Intent intent = new Intent(this.settings.appContext, About.class);
		this.settings.appContext.startActivity(intent);
	}
}
