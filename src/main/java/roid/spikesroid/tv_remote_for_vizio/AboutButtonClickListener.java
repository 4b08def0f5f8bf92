/*
 * Forwards each click on its view to the held About object's animateFeatures call and does nothing
 * else.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class AboutButtonClickListener implements View.OnClickListener {
	About about;

	AboutButtonClickListener(About about) {
		this.about = about;
	}

	@Override
	public void onClick(View v) {
		about.animateFeatures();

	}

}
