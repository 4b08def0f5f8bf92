/*
 * Rows reuse inflated views through an ActionRowHolder tag. The constructor resolves the theme
 * resources and colors once, and getView applies them on each bind together with the label from
 * activity.dialogItems.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Two-row action list showing the del_macro icon at position 0 and edit_macro at position 1,
 * styled from RemoteConfig.layoutSelection.
 */
public class ThemedRowAdapter extends BaseAdapter 
{
	final MainActivity activity;
	
	int layoutId, slotCount, textColor, altTextColor, selectorRes, backgroundRes, padding;
    private LayoutInflater inflater;
	
    public ThemedRowAdapter(MainActivity activity, int layoutId, int slotCount)
    {
	      super();
	      this.activity = activity;
	      inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	      this.layoutId = layoutId;
	      this.slotCount = slotCount;
	      // Converts eleven density-independent pixels to physical pixels, and the cast truncates.
	      // At density 1.5 this gives 16 (16.5 truncated).
	      padding = (int) (11*MainActivity.appContext.getResources().getDisplayMetrics().density);
	      
	      // layoutSelection must be non-null. Values other than 1 to 4 leave every resource id and
	      // color at 0, so rows get no selector and no icon background, and their text is
	      // transparent.
	      if (RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2"))
	      {
		         selectorRes = R.drawable.list_selector_white;
		         backgroundRes = R.drawable.basic_rect_simple;
		         textColor = Color.parseColor("#57696F");
		         altTextColor = Color.parseColor("#EBF1F5");
	      }
	      
	      else if (RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4"))
	      {
	    	     selectorRes = R.drawable.list_selector_black;
	    	     backgroundRes = R.drawable.basic_rect_black;
	    	     textColor = Color.parseColor("#9D9D9D");
	    	     altTextColor = Color.parseColor("#1C1C1C");
	      }
    }
	
	@Override
	public int getCount() 
	{		
		// activity.count must stay within dialogItems.length, because getView indexes that array
		// directly.
		return activity.count;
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
	    ActionRowHolder holder;

	    if (slotView == null) 
	    {
	      holder = new ActionRowHolder(activity);
	
	      slotView = inflater.inflate(layoutId, null);
	      holder.icon = (ImageView) slotView.findViewById(R.id.thumbImage);
	      holder.label = (TextView) slotView.findViewById(R.id.filename);
	      slotView.setTag(holder);
	    } 
	    
	    else 
	    {
	      holder = (ActionRowHolder) slotView.getTag();
	    }
	
	    holder.icon.setId(position);
	    holder.label.setText(activity.dialogItems[position]);
	    
	    // Only the first two rows get an icon here. Later rows keep the image their recycled view
	    // last showed.
	    if (position == 0)
	    {
		    holder.icon.setImageResource(R.drawable.del_macro);
	    }
	    
	    else if (position == 1)
	    {
	        holder.icon.setImageResource(R.drawable.edit_macro);	    	
	    }
	    
	    slotView.setBackgroundColor(Color.parseColor("#FFFFFF"));
	    slotView.setBackgroundResource(selectorRes);

	    holder.icon.setBackgroundResource(backgroundRes);
	    // Padding is set after the background because a background drawable can supply its own
	    // padding and overwrite earlier values.
	    holder.icon.setPadding(padding, padding, padding, padding);
	    holder.label.setTextColor(textColor);
	    holder.index = position;
	    return slotView;
	}
}
