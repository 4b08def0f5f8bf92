/*
 * Caches a recycled row's icon, label and position for ThemedRowAdapter, avoiding repeated view
 * lookups.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.widget.ImageView;
import android.widget.TextView;

class ActionRowHolder
{
	final MainActivity activity;
	
	ActionRowHolder(MainActivity activity)
	{
	  super();
	  this.activity = activity;
	}
	
    int index;
    ImageView icon;
    TextView label;
}
