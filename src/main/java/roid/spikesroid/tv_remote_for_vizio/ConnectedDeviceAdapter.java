/*
 * Builds the rows of the device picker from MainActivity's static deviceEntries and
 * deviceEntryCount. Each entry is split on '#' into a title and a subtitle and gets a phone or TV
 * icon. Its radio is checked when the entry contains RemoteConfig.dlnaDevice. The row holder is
 * kept in the activity's shared deviceHolder field, which ConnectedDeviceClickListener passes on,
 * so that field refers to whichever row getView bound last.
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

public class ConnectedDeviceAdapter extends BaseAdapter {
	
	final MainActivity activity;
	private LayoutInflater inflater;
	
	Context context;
	
	public ConnectedDeviceAdapter (MainActivity activity,Context cntx) {
		
		super();
		this.activity = activity;
		context = cntx;
		inflater = (LayoutInflater) cntx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
	}

	@Override
	public int getCount() {
		
		// The count is a static field and must not exceed the length of deviceEntries, because
		// getView indexes that array directly by position.
		return MainActivity.deviceEntryCount;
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
		
	    if (convertView == null) {
	    	activity.deviceHolder = new RadioRowHolder(activity);
	        convertView = inflater.inflate(R.layout.deviceitem, null);
	        activity.deviceHolder.icon = (ImageView) convertView.findViewById(R.id.play);
	        activity.deviceHolder.title = (TextView) convertView.findViewById(R.id.filename);
	        activity.deviceHolder.subtitle = (TextView) convertView.findViewById(R.id.filedetails);
	        activity.deviceHolder.radio = (RadioButton) convertView.findViewById(R.id.itemCheckBox);
	        convertView.setTag(activity.deviceHolder);
	        
	    } else {
	    	activity.deviceHolder = (RadioRowHolder) convertView.getTag();
	    }
	    
	    // The radio's id becomes the row position, and its listener is rebuilt on each bind so a
	    // recycled radio reports its current row.
	    activity.deviceHolder.radio.setId(position );    
	    activity.deviceHolder.radio.setOnClickListener(new ConnectedDeviceClickListener(this,position));
	    
	    String curItem = MainActivity.deviceEntries[position];
	    
	    // When phoneFirstRow is 2, the first row gets the phone icon and every other row gets the
	    // TV icon.
	    if(activity.phoneFirstRow == 2 && position == 0)
	    	activity.deviceHolder.icon.setImageResource(R.drawable.smart_phone);
	    else
	    	activity.deviceHolder.icon.setImageResource(R.drawable.tv11);
	    
	    
	    // The value "NULL" means no device is saved, and then the radio keeps whatever checked
	    // state the recycled view had. Matching is by substring, so any entry that contains the
	    // saved text anywhere is checked.
	    if(!RemoteConfig.dlnaDevice.equals("NULL"))
	    {
	    	if(curItem.contains(RemoteConfig.dlnaDevice))	
	    		activity.deviceHolder.radio.setChecked(true);
	    	else
	    		activity.deviceHolder.radio.setChecked(false);
	    }
	    
	    String name = "";
	    String model = "";
	    // Entries hold the name and model separated by '#'. For "Den#X1#rest" the name becomes
	    // "Den" and the model "X1". With no '#' both stay empty. An entry with only one '#' has no
	    // second '#', so the model substring throws.
	    int index1 = curItem.indexOf("#");
	    
	    if(index1!=-1)
	    {
	    	name = curItem.substring(0, curItem.indexOf("#"));
	    	curItem = curItem.substring(curItem.indexOf("#")+1,curItem.length());
	    	model = curItem.substring(0, curItem.indexOf("#"));
	    }
	    
	    activity.deviceHolder.title.setText(name);
	    activity.deviceHolder.subtitle.setText(model);
	    
	    activity.deviceHolder.index = position;
	    
		return convertView;
	}
	
}
