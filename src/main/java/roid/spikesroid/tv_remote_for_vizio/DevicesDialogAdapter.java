/*
 * Fills the devices dialog, one row per discovered device. getView reuses inflated rows through a
 * RadioRowHolder kept as the row's tag, checks the radio of the row matching
 * MainActivity.selectedIndex, and attaches a new DevicesDialogRadioClickListener to each radio.
 * The selection is shared through the static selectedIndex and the activity's selectedRadio, which
 * the click listener also writes.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Single-choice device list. Its rows come from the static MainActivity.deviceEntries.
 */
public class DevicesDialogAdapter extends BaseAdapter {
	
	final MainActivity activity;
	/**
	 * Taken once from the activity and used to inflate every new row.
	 */
	private LayoutInflater inflater;
	
	public DevicesDialogAdapter (MainActivity activity) {
		
		super();
	
		this.activity = activity;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
	}

	@Override
	public int getCount() {
		// The count comes from a separate counter, not from the array's length, so it must not
		// exceed deviceEntries.length or getView's array read throws.
		return MainActivity.deviceEntryCount;
	}

	@Override
	public Object getItem(int position) {
		// The item is only the boxed position; entries are read straight from deviceEntries by
		// position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		RadioRowHolder holder;
	    // A holder and its four view lookups are made only when a row is inflated; a recycled row
	    // reads its holder back from the tag.
	    if (convertView == null) {
	        holder = new RadioRowHolder(activity);
	        convertView = inflater.inflate(R.layout.deviceitem, null);
	        holder.icon = (ImageView) convertView.findViewById(R.id.play);
	        holder.title = (TextView) convertView.findViewById(R.id.filename);
	        holder.subtitle = (TextView) convertView.findViewById(R.id.filedetails);
	        holder.radio = (RadioButton) convertView.findViewById(R.id.itemCheckBox);
	        
	        convertView.setTag(holder);
	        
	    } else {
	        holder = (RadioRowHolder) convertView.getTag();
	    }
	    
	    // The radio's view id becomes its row position, so it is reset on every bind.
	    holder.radio.setId(position );    
	    // A new listener is made on each bind so a recycled radio acts on its current position.
	    holder.radio.setOnClickListener(new DevicesDialogRadioClickListener(this,position,holder));
	    
	    // Checked state is set both ways because recycled rows carry the state of the row they
	    // showed before.
	    if(MainActivity.selectedIndex != position)
        {
            holder.radio.setChecked(false);
        }
        else
        {
            holder.radio.setChecked(true);

            // Keeps selectedRadio on the radio now showing the selected row, so a later click can
            // uncheck it. This happens only once some radio is recorded.
            if(activity.selectedRadio != null && holder.radio != activity.selectedRadio)
            {
            	activity.selectedRadio = holder.radio;
            }
        }
	    
	    
	    
	    String curItem = MainActivity.deviceEntries[position];
	    String name = "";
	    String model = "";
	    // Entries are '#'-separated: the first field becomes the title and the second the
	    // subtitle. With no '#' both stay empty. With exactly one '#', the second lookup finds
	    // none.
	    int index1 = curItem.indexOf("#");
	    
	    if(index1!=-1)
	    {
	    	name = curItem.substring(0, curItem.indexOf("#"));
	    	curItem = curItem.substring(curItem.indexOf("#")+1,curItem.length());
	    	model = curItem.substring(0, curItem.indexOf("#"));
	    }
	    
	    holder.title.setText(name);
	    holder.subtitle.setText(model);
	    
	    // Records which row this recycled holder now shows.
	    holder.index = position;
	    
		return convertView;
	}
	
}
