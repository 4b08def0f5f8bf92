/*
 * Fills a grid with one button per macro, labelled with the upper-cased text before the first
 * semicolon of activity.macroList[position]. Taps and long presses are sent to MacroClickListener
 * and MacroLongClickListener with that position. Inflated slots are reused through a ButtonHolder
 * tag.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

public class ButtonGridAdapter extends BaseAdapter 
{
	final MainActivity activity;
	
	int layoutId, slotCount;
    private LayoutInflater inflater;
	
    public ButtonGridAdapter(MainActivity activity, int layoutId, int slotCount)
    {
	      super();
	      this.activity = activity;
	      inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	      this.layoutId = layoutId;
	      this.slotCount = slotCount;
    }
	
	@Override
	public int getCount() 
	{		
		// The count comes from activity.fileCount rather than slotCount, so macroList must hold at
		// least fileCount entries.
		return activity.fileCount;
	}

	@Override
	public Object getItem(int position) 
	{
		return position;
	}
	
	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	
	@Override
	public View getView(int position, View slotView, ViewGroup parent) 
	{        
	    ButtonHolder holder;

	    if (slotView == null) 
	    {
	      holder = new ButtonHolder(activity);
	
	      slotView = inflater.inflate(layoutId, null);
	      holder.button = (Button) slotView.findViewById(R.id.thumbImage);
	      slotView.setTag(holder);
	    } 
	    
	    else 
	    {
	      holder = (ButtonHolder) slotView.getTag();
	    }
	
	    holder.button.setId(position);
	    
	 	String entry = activity.macroList[position];
	 	// Each entry needs a semicolon, because with none indexOf returns -1 and substring throws.
	 	// For example, "tv off;x" becomes the label TV OFF.
	 	String label = entry.substring(0, entry.indexOf(";"));	    
	    label = label.toUpperCase();
	    holder.button.setText(label);
	    // New listeners are attached on every bind, so a recycled button acts on its current
	    // position.
	    holder.button.setOnClickListener(new MacroClickListener(this, position));	    
	    holder.button.setOnLongClickListener(new MacroLongClickListener(this, position));
	    holder.index = position;
	    
	    return slotView;
	}
}
