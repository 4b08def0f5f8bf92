/*
 * Finishes the showImage activity when the watched view is clicked.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class CloseClickListener implements View.OnClickListener 
{
	showImage activity;

	CloseClickListener(showImage activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.finish();
	}
}
