/*
 * Supplies the rows of the saved-configuration list, taking the row count and names from
 * MainActivity's configCount and configNames. Each row is inflated once from the given layout, and
 * its widgets are kept in a ConfigViewHolder stored as the row's tag. Each time a row is bound it
 * gets fresh click and touch listeners tied to its position. The radio button ends checked on the
 * row whose position equals RemoteConfig.selectedConfig.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ConfigListAdapter extends BaseAdapter {
	
	final MainActivity activity;
	int itemLayout;
	private LayoutInflater inflater;
	
	Dialog dialog;
	
	public ConfigListAdapter (MainActivity activity,int layout,Dialog mDialog) {
		
		super();
	
		this.activity = activity;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.itemLayout = layout;
		dialog = mDialog;
        
	}

	@Override
	public int getCount() {
		
		return activity.configCount;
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
			
		ConfigViewHolder holder;
	    if (convertView == null) {
	        holder = new ConfigViewHolder(activity);
	        convertView = inflater.inflate(itemLayout, null);
	        holder.layout = (RelativeLayout) convertView.findViewById(R.id.contentLayout);
	        holder.nameView = (TextView) convertView.findViewById(R.id.nameConfig);
	        holder.radioButton = (RadioButton) convertView.findViewById(R.id.radioConfig);
	        convertView.setTag(holder);
	        
	    } else {
	        holder = (ConfigViewHolder) convertView.getTag();
	    }
	    
	    // The name view's id becomes the row position, so later code reaches the view through the
	    // holder rather than by R.id.nameConfig.
	    holder.nameView.setId(position );    
	   
	   //get name
	    String catContent = activity.configNames[position];
	    
	    holder.nameView.setText(catContent);
	    // New listeners are attached on every bind, so a recycled row reports its current position
	    // rather than the one it was first built for.
	    holder.layout.setOnClickListener(new ConfigRowClickListener(this,position,holder));
	    holder.layout.setOnTouchListener(new RowTouchListener(this,holder));
	   
	    
	    // When this row was the last one pressed and the activity already tracks a selected radio,
	    // the activity's reference is moved to this row's radio button, which may be a recycled
	    // widget.
	    if(activity.lastPressedId != position)
        {
            holder.radioButton.setChecked(false);
        }
        else
        {
            holder.radioButton.setChecked(true);

            if(activity.selectedConfigRadio != null && holder.radioButton != activity.selectedConfigRadio)
            {
            	activity.selectedConfigRadio = holder.radioButton;
            }
        }
	    
	    // Whatever the previous block set, the final checked state comes from this comparison;
	    // with selectedConfig 2, only the row at position 2 ends checked.
	    if(position == RemoteConfig.selectedConfig)
	    	holder.radioButton.setChecked(true);
	    else
	    	holder.radioButton.setChecked(false);
	    
	    
	    holder.position = position;
	  
		return convertView;
	}
	
}
