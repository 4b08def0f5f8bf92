/*
 * Supplies icon-and-label rows for the remote's button list: the label comes from
 * MainActivity.dropDownItems and the icon is picked by row position. The constructor sets the look
 * once from RemoteConfig.layoutSelection. Layouts "1" and "2" use normalIcons with the white
 * selector, and layouts "3" and "4" use pressedIcons with the black selector. getView reuses a
 * ThumbnailViewHolder kept in the row's tag and reapplies the label, icon, background, padding and
 * text color on every bind.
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

public class DropDownAdapter extends BaseAdapter {
	
	final MainActivity activity;
	int itemLayout;
	int listType;
	private LayoutInflater inflater;
	int padding;
	int selectorBackground;
	int backgroundRes;
	int textColor;
	int unusedColor;
	int[] icons;
	
	/**
	 * Both icon arrays hold 24 drawables in the same order as the label array set in
	 * MenuItemClickListener, so index i is the same button in each. The "_b" set is pressedIcons
	 * and the "_w" set is normalIcons.
	 */
	int[] pressedIcons = new int[]{R.drawable.vol_plus_b,R.drawable.vol_minus_b, R.drawable.mute_b,R.drawable.prog_up_b,
			R.drawable.prog_down_b, R.drawable.left_b, R.drawable.right_b, R.drawable.up_b,R.drawable.down_b,
			R.drawable.input_b, R.drawable.play_b, R.drawable.pause_b, R.drawable.forward_b,R.drawable.backward_b,
			R.drawable.stop_b, R.drawable.exit_b,R.drawable.return_b, R.drawable.input_b,R.drawable.menu_b,
			R.drawable.guide_b,R.drawable.vizio_b,R.drawable.amazon_b,R.drawable.power, R.drawable.threed_b};
	int[] normalIcons = new int[]{R.drawable.vol_plus_w,R.drawable.vol_minus_w, R.drawable.mute_w,R.drawable.prog_up_w,
			R.drawable.prog_down_w, R.drawable.left_w, R.drawable.right_w, R.drawable.up_w,R.drawable.down_w,
			R.drawable.input_w, R.drawable.play_w, R.drawable.pause_w, R.drawable.forward_w,R.drawable.backward_w,
			R.drawable.stop_w, R.drawable.exit_w,R.drawable.return_w, R.drawable.input_w,R.drawable.menu_w,
			R.drawable.guide_w,R.drawable.vizio_w,R.drawable.amazon_w,R.drawable.power, R.drawable.threed_w};
	
	
	public DropDownAdapter (MainActivity activity,int layout,int listCase) {
		
		super();
	
		this.activity = activity;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.itemLayout = layout;
		this.listType = listCase;
		
		
		// Turns 11 density-independent pixels into screen pixels, truncated: density 2.0 gives 22,
		// and density 1.5 gives 16 from 16.5.
		float scale = MainActivity.appContext.getResources().getDisplayMetrics().density;
        padding = (int) (11*scale);
        
		
        // layoutSelection must be "1" to "4". For any other value icons stays null and the colors
        // stay 0, and getView throws when it indexes icons.
        if(RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2"))
        {
        selectorBackground = R.drawable.list_selector_white;
        backgroundRes = R.drawable.basic_rect_simple;
        icons = normalIcons;
        textColor = Color.parseColor("#57696F");
        unusedColor = Color.parseColor("#EBF1F5");
        }else if(RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")){
        	selectorBackground = R.drawable.list_selector_black;
	        backgroundRes = R.drawable.basic_rect_black;
	        icons = pressedIcons;
	        textColor = Color.parseColor("#9D9D9D");
	        unusedColor = Color.parseColor("#1C1C1C");
        }

	}

	@Override
	public int getCount() {
		// dropDownCount must not exceed 24 or the length of dropDownItems, because getView indexes
		// both arrays by position.
		return activity.dropDownCount;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ThumbnailViewHolder holder;
	    if (convertView == null) {
	        holder = new ThumbnailViewHolder(activity);
	        convertView = inflater.inflate(itemLayout, null);
	        holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbImage);
	        holder.filename = (TextView) convertView.findViewById(R.id.filename);
	        convertView.setTag(holder);
	        
	    } else {
	        holder = (ThumbnailViewHolder) convertView.getTag();
	    }
	    
	    // The icon view's id is overwritten with the row position on each bind, and the holder
	    // keeps the reference to the view.
	    holder.thumbnail.setId(position );    
	   
	    holder.filename.setText(activity.dropDownItems[position]);
	    holder.thumbnail.setImageResource(icons[position]);
	    holder.thumbnail.setBackgroundResource(backgroundRes);
	    holder.thumbnail.setPadding(padding, padding, padding,padding);
	    
	    // The selector drawable covers the whole row, while backgroundRes frames only the icon.
	    convertView.setBackgroundResource(selectorBackground);
	    
	    
	    holder.filename.setTextColor(textColor);
	    
	    holder.position = position;
	  
		return convertView;
	}
	
}
