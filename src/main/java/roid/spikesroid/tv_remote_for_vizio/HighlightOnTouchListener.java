/*
 * Tints the writeToUs text translucent when a touch starts on the watched view. Other actions are
 * ignored, and the tint is not removed here.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class HighlightOnTouchListener implements View.OnTouchListener 
{
	private final TextView writeToUs;
	VoiceCmd VCInstance;

	HighlightOnTouchListener(VoiceCmd instance,TextView emailText) 
	{
		VCInstance = instance;
		writeToUs = emailText;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		switch(event.getAction())
		{

		case MotionEvent.ACTION_DOWN:
			writeToUs.setBackgroundColor(Color.parseColor("#778080FF"));
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch and click handling
		// still runs.
		return false;
	}
}
