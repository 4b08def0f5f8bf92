/*
 * Previous-button handler for the showImage viewer. It forwards the image view and title view it
 * was built with to showPrevious.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.widget.TextView;

/**
 * Steps back one image. The index 0 check keeps it from going before the first.
 */
class ImagePreviousListener implements View.OnClickListener 
{
	showImage activity;
	private final TouchImageView imageView;
	private final TextView titleView;

	ImagePreviousListener(showImage activity,TouchImageView imageView,TextView titleView) 
	{
		this.activity = activity;
		this.imageView = imageView;
		this.titleView = titleView;
	}

	@Override
	public void onClick(View v) 
	{
		if(activity.currentIndex != 0)
		{
			activity.showPrevious(imageView,titleView);
		}
	}
}
