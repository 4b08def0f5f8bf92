/*
 * Next-button handler for the showImage viewer. It calls showNext only when currentIndex is not
 * the last index, and it logs the count and index to standard output on every tap.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.widget.TextView;

/**
 * Steps forward one image, stopping at index RemoteConfig.imageCount - 1, the last one.
 */
class ImageNextListener implements View.OnClickListener 
{
	showImage activity;
	private final TouchImageView imageView;
	private final TextView titleView;

	ImageNextListener(showImage activity,TouchImageView imageView,TextView titleView) 
	{
		this.activity = activity;
		this.imageView = imageView;
		this.titleView = titleView;
	}

	@Override
	public void onClick(View v) 
	{
		System.out.println("RemoteConfig.imageCount:"+RemoteConfig.imageCount+", posTemp:"+activity.currentIndex);
		// With imageCount 5, index 4 is the last, so a tap there is ignored. From index 3 a tap
		// moves to 4.
		if(activity.currentIndex != (RemoteConfig.imageCount - 1))
		{
			activity.showNext(imageView,titleView);
		}
	}
}
