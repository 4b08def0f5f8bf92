/*
 * Caches a grid slot's button and position for ButtonGridAdapter's view recycling.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.widget.Button;

class ButtonHolder
{
	final MainActivity activity;
	
	ButtonHolder(MainActivity activity)
	{
	  super();
	  this.activity = activity;
	}
	
    int index;
    Button button;
}
