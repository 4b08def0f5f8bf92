/*
 * Handles touches on the image in showImage. Each press toggles the two ad containers, ok123 and
 * ok1234, between gone and visible, and records startX. On release, the horizontal distance is
 * compared with swipeThreshold to show the next or previous image within indexes 0 to
 * RemoteConfig.imageCount - 1. startX, endX, adsHidden and currentIndex all live on the activity.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SwipeTouchListener implements View.OnTouchListener
{
	showImage activity;
	private final TouchImageView imageView;
	private final TextView titleView;

	SwipeTouchListener(showImage activity,TouchImageView imageView,TextView titleView) 
	{
		this.activity = activity;
		this.imageView = imageView;
		this.titleView = titleView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) 
    {
		// Runs on every press, so starting a swipe also flips the ad containers.
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// Both containers are looked up on each press and must exist in the layout, or the
			// visibility calls fail.
			RelativeLayout adContainer = (RelativeLayout)activity.findViewById(R.id.ok123);
			RelativeLayout adContainer2 = (RelativeLayout)activity.findViewById(R.id.ok1234);  
			
			// adsHidden is a toggle: 0 hides both containers, and 1 shows them again.
			if(activity.adsHidden == 0)
			{
				activity.adsHidden = 1;
				adContainer.setVisibility(View.GONE);
				adContainer2.setVisibility(View.GONE);
			}
			else if(activity.adsHidden == 1)
			{
				activity.adsHidden = 0;
				adContainer.setVisibility(View.VISIBLE);
				adContainer2.setVisibility(View.VISIBLE); 
			}
		}
		
        switch (event.getAction()) 
        {
            case MotionEvent.ACTION_DOWN:
                // Kept on the activity so the later ACTION_UP event can measure from it.
                activity.startX = event.getX();
                break;
                
            case MotionEvent.ACTION_UP:
                // endX is the end point, so leftDistance and rightDistance are one distance with
                // opposite signs. For example, start 400 and end 250 give 150 and -150.
                activity.endX = event.getX();                
                float leftDistance = activity.startX - activity.endX;
                float rightDistance = activity.endX - activity.startX;

                // The comparison is strict, so a distance exactly equal to swipeThreshold is not a
                // swipe. A finger moving left past the threshold advances to the next image.
                if (leftDistance > activity.swipeThreshold)
                {
                    System.out.println( "Right to Left swipe detected...");
                    
                    // At the last index, imageCount - 1, a further left swipe does nothing.
                    if(activity.currentIndex != (RemoteConfig.imageCount - 1))
                    {
                    	activity.showNext(imageView,titleView);
                    }
                } 
                else if (rightDistance > activity.swipeThreshold) 
                {
                    System.out.println("Left to Right swipe detected...");
                    // At index 0, a right swipe does nothing.
                    if(activity.currentIndex != 0)
                    {
                    	activity.showPrevious(imageView,titleView);
                    }
                }
                break;
        }
        // Consuming every event, including ACTION_DOWN, keeps the later ACTION_UP coming to this
        // listener.
        return true;
    }
}
