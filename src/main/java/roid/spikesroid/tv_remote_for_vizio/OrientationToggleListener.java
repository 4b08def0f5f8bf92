package roid.spikesroid.tv_remote_for_vizio;

import android.content.pm.ActivityInfo;
import android.view.View;

/**
 * lastIndex tracks the requested orientation: 0 switches to landscape and sets 1, and 1 switches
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
		if(activity.lastIndex == 0)
		{
			activity.lastIndex = 1;
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else if(activity.lastIndex == 1)
		{
			activity.lastIndex = 0;
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
}
