/*
 * MenuAdapter stores this in a row's tag to reuse the title, icon and counter views. Any of the
 * three is null when the layout lacks that id.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.widget.ImageView;
import android.widget.TextView;

public class MenuRowHolder
{
	final MenuAdapter adapter;
	
    public final TextView title;
    public final ImageView icon;
    public final TextView counter;
    
    public MenuRowHolder(MenuAdapter adapter, TextView title, ImageView icon, TextView  counter)
    {
    	super();
    	this.adapter = adapter;
        this.title = title;
        this.icon = icon;
        this.counter = counter;
    }
}
