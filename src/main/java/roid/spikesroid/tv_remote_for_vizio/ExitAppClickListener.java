/*
 * Sets Global.exitFlag to 1, then finishes the showImage activity it was built with.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class ExitAppClickListener implements View.OnClickListener 
{
	showImage activity;

	ExitAppClickListener(showImage activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		Global.exitFlag = 1;
		activity.finish();
	}
}
