package roid.spikesroid.tv_remote_for_vizio;

import android.content.pm.ActivityInfo;
import android.view.View;

/**
 * orientation tracks the requested orientation: 0 switches to landscape and sets 1, and 1 switches
 * back to portrait.
 */
class OrientationToggleListener implements View.OnClickListener 
{
	showImage activity;
	
	OrientationToggleListener(showImage activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		if(activity.orientation == 0)
		{
			activity.orientation = 1;
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else if(activity.orientation == 1)
		{
			activity.orientation = 0;
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
}
