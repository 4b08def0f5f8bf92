/*
 * Caches a row's icon, title, subtitle, radio button and position for reuse when the row is
 * recycled.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

class RadioRowHolder
{
    final MainActivity activity;
	
	RadioRowHolder(MainActivity activity)
	{
	  super();
	  this.activity = activity;
	}
	
    int index;
    ImageView icon;
    TextView  title, subtitle;
    RadioButton radio;
}
