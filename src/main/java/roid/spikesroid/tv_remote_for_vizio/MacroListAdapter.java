/*
 * Lists the steps of one macro. Each step in MainActivity.macroItems names a button index and a
 * delay. Every row shows the button's label from dropDownItems, an icon from the theme's icon set
 * and the delay text, and reuses a ButtonViewHolder kept in the row tag. When showButtons is 1,
 * each row gets insert and delete buttons whose listeners call back into the activity with the row
 * position and this adapter's remoteIndex. When it is 0, those buttons are hidden. The theme
 * colors are chosen once in the constructor from RemoteConfig.layoutSelection.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class MacroListAdapter extends BaseAdapter {
	
	final MainActivity activity;
	int itemLayout;
	int listType;
	int showButtons;
	private LayoutInflater inflater;
	int padding;
	int selectorBackground;
	int[] icons;
	
	/**
	 * These are the same 24-entry icon arrays as the drop-down list, but here they are indexed by
	 * the button index parsed from each step, not by row position.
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
	
	int textColor;
	int backgroundColor;
	
	/**
	 * Names the remote whose macro the insert and delete listeners act on. The adapter only passes
	 * it through.
	 */
	int remoteIndex;
	
	public MacroListAdapter (MainActivity activity,int layout,int listCase, int showClearButton, int myRemoteIndex) {
		
		super();
	
		this.activity = activity;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.itemLayout = layout;
		this.listType = listCase;
		this.showButtons = showClearButton;
		this.remoteIndex = myRemoteIndex;
		
		// Turns 11 dp into pixels, truncated; density 3.0 gives 33.
		float scale = MainActivity.appContext.getResources().getDisplayMetrics().density;
        padding = (int) (11*scale);
		
        // Layouts "1" and "2" get normalIcons with the light rectangle and colors, and "3" and "4"
        // get pressedIcons with the dark ones. Any other value leaves icons null, and getView then
        // throws on the icon lookup.
        if(RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")) {
	        selectorBackground = R.drawable.basic_rect_simple;
	        icons = normalIcons;
	        textColor = Color.parseColor("#57696F");
	        backgroundColor = Color.parseColor("#EBF1F5");
	    }else if(RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")){
	    	selectorBackground = R.drawable.basic_rect_black;
	        icons = pressedIcons;
	        textColor = Color.parseColor("#9D9D9D");
	        backgroundColor = Color.parseColor("#1C1C1C");
	    }
	}

	@Override
	public int getCount() {
		return activity.macroCount;
	}
	/**
	 * Paints the whole row with the theme background and both text views with the theme text
	 * color. getView calls it last, so recycled rows are repainted on every bind.
	 */
	public void applyColors(View convertView,int position){
		
		convertView.setBackgroundColor(backgroundColor);
		ImageView thumbnail = (ImageView) convertView.findViewById(R.id.thumbImage);
		TextView delayTxt = (TextView) convertView.findViewById(R.id.delayInfo);
		TextView filename = (TextView) convertView.findViewById(R.id.filename);
		delayTxt.setTextColor(textColor);
		filename.setTextColor(textColor);
		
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ButtonViewHolder holder;
	    if (convertView == null) {
	        holder = new ButtonViewHolder(activity);
	        convertView = inflater.inflate(itemLayout, null);
	        holder.insertButton = (ImageButton) convertView.findViewById(R.id.insert);
	        holder.axisView = (View) convertView.findViewById(R.id.view_axis);
	        holder.deleteButton = (ImageButton) convertView.findViewById(R.id.delete);
	        holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbImage);
	        holder.delayView = (TextView) convertView.findViewById(R.id.delayInfo);
	        holder.filenameView = (TextView) convertView.findViewById(R.id.filename);
	        convertView.setTag(holder);
	        
	    } else {
	        holder = (ButtonViewHolder) convertView.getTag();
	    }
	    
	    holder.thumbnail.setId(position );    
	   
	    // Values other than 0 and 1 leave the buttons as the recycled row had them. The listeners
	    // are replaced on each bind so they carry the current position.
	    if(showButtons == 0){
	    	holder.insertButton.setVisibility(View.INVISIBLE);
		    holder.axisView.setVisibility(View.INVISIBLE);
		    holder.deleteButton.setVisibility(View.INVISIBLE);
	    }else if(showButtons == 1){
	    	
	    	holder.insertButton.setVisibility(View.VISIBLE);
		    holder.axisView.setVisibility(View.VISIBLE);
		    holder.deleteButton.setVisibility(View.VISIBLE);
	    	holder.insertButton.setOnClickListener(new InsertClickListener(this,position));
		    holder.deleteButton.setOnClickListener(new DeleteClickListener(this,position));
		    
	    }
	    
	    // items are stored as "<button index>:<delay>"
	    String currentItem = activity.macroItems[position];
	    // Each step needs a ':', because without one indexOf returns -1 and substring(0, -1)
	    // throws. For "3:500", indexStr is "3", the label is dropDownItems[3], the icon is
	    // icons[3] and the delay text reads "( 500 ms delay )".
	    int index1 = currentItem.indexOf(":");
	    String indexStr = currentItem.substring(0,index1);
	    
	    // The parsed index must lie from 0 to 23 and within dropDownItems. A non-numeric index
	    // makes parseInt throw NumberFormatException.
	    holder.filenameView.setText(activity.dropDownItems[Integer.parseInt(indexStr)]);
	    holder.delayView.setVisibility(View.VISIBLE);
	    String delayStr = currentItem.substring(index1 + 1,currentItem.length());
	    holder.delayView.setText("( "+delayStr+" ms delay )");
	    
	    holder.thumbnail.setImageResource(icons[Integer.parseInt(indexStr)]);
	    // The framing drawable sits behind the icon only; the row background comes from
	    // applyColors.
	    holder.thumbnail.setBackgroundResource(selectorBackground);
	    holder.thumbnail.setPadding(padding, padding, padding,padding);
	    
	
	    
	    applyColors(convertView,position);
	    holder.position = position;
	  
		return convertView;
	}
	
}
