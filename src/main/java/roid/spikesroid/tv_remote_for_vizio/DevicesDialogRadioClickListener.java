/*
 * Built by DevicesDialogAdapter for each bound radio, with that row's position and holder. onClick
 * moves the shared selection (MainActivity.selectedIndex and the activity's selectedRadio) to the
 * clicked radio. It then parses that row's '#'-separated entry in the layout of the current
 * MainActivity.deviceIndex mode, sets RemoteConfig or AppSettings, and saves the values to the
 * activity's preferences. Last, it calls updateRadio with the same position and holder.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;

/**
 * Handles a click on a device radio: it leaves only that radio checked, then applies and saves the
 * device's connection settings.
 */
class DevicesDialogRadioClickListener implements View.OnClickListener{

		
	/**
	 * The row this listener was made for. It is fixed, even if the holder is later rebound to
	 * another row.
	 */
	private final int position;
	private final RadioRowHolder holder;
	/**
	 * Gives access to the activity that holds selectedRadio, preferences and updateRadio.
	 */
	final DevicesDialogAdapter adapter;
	
	DevicesDialogRadioClickListener(DevicesDialogAdapter curAdapter,int pos,RadioRowHolder curHolder){
		
		adapter = curAdapter;
		position = pos;
		holder = curHolder;
	}

	@Override
	public void onClick(View v) {
		
		// The old radio is unchecked only when a different row is picked.
		if (position != MainActivity.selectedIndex && adapter.activity.selectedRadio != null)
		{
			adapter.activity.selectedRadio.setChecked(false);
		}
		
		// The selection is written before parsing, so a later rebind checks this row even if
		// parsing below throws.
		MainActivity.selectedIndex = position;
        // v is the radio that was clicked, so it becomes the radio a later click unchecks.
        adapter.activity.selectedRadio = (RadioButton) v;
        
        String curItem = MainActivity.deviceEntries[position];
        
        // One editor serves both modes. Each branch commits it; other modes leave it uncommitted.
        SharedPreferences.Editor editor = adapter.activity.preferences.edit();
        // Mode 1 entries have seven '#' fields: device, a skipped field, render link, max-volume
        // link, AV link, ip, port. For example, "d#s#r#m#a#ip#port".
        if(MainActivity.deviceIndex == 1)
        {
        // Traced with "d#s#r#m#a#ip#port": dlnaDevice is "d" and curItem becomes
        // "s#r#m#a#ip#port". The next cut drops "s", then "r", "m", "a" and "ip" are taken in
        // turn, leaving "ip#port".
        RemoteConfig.dlnaDevice = curItem.substring(0, curItem.indexOf("#"));
        curItem = curItem.substring(curItem.indexOf("#")+1,curItem.length());
        
        curItem = curItem.substring(curItem.indexOf("#")+1,curItem.length());
        RemoteConfig.renderLink = curItem.substring(0, curItem.indexOf("#"));//render link
        curItem = curItem.substring(curItem.indexOf("#")+1,curItem.length());
        RemoteConfig.maxVolLink = curItem.substring(0, curItem.indexOf("#"));//maxvol link
        curItem = curItem.substring(curItem.indexOf("#")+1,curItem.length());
        RemoteConfig.avLink = curItem.substring(0, curItem.indexOf("#"));//av link
        curItem = curItem.substring(curItem.indexOf("#")+1,curItem.length());
        RemoteConfig.dlnaIp = curItem.substring(0, curItem.indexOf("#"));//ip
        // The port is everything after the sixth '#'. It must be numeric, or the parseInt below
        // throws NumberFormatException.
        RemoteConfig.dlnaPort = curItem.substring(curItem.indexOf("#") + 1,curItem.length());//port

        // With no mode text view, the status image is switched instead.
        if(MainActivity.modeText!=null)
        	MainActivity.modeText.setText("("+MainActivity.deviceContext.getResources().getString(R.string.mode2)+")");
        else
        	MainActivity.displayImage.setImageResource(R.drawable.ok3);
        	
        // The in-memory mode and the saved "my_mode" below are both set to 2.
        AppSettings.connectionMode = 2;
        
        
        editor.putString("dlna_ip", RemoteConfig.dlnaIp);
        editor.putString("dlna_port", RemoteConfig.dlnaPort);
        editor.putString("render_link", RemoteConfig.renderLink);
        editor.putString("maxvol_link", RemoteConfig.maxVolLink);
        editor.putString("av_link", RemoteConfig.avLink);
        editor.putString("dlna_dev", RemoteConfig.dlnaDevice);
        editor.putString("my_mode","2");
        // commit writes synchronously, so the settings are saved before the request starts.
        editor.commit();
        
        if(RemoteConfig.dlnaPort!=null){
        	// The request goes to the just-saved ip and the numeric port.
        	MainActivity.runRequestTask(RemoteConfig.dlnaIp, Integer.parseInt(RemoteConfig.dlnaPort), "", "", MainActivity.appContext, 2, "na");
        }
        
        }else if(MainActivity.deviceIndex == 0)
        {	
            // the address is the third '#'-separated field
            curItem = curItem.substring(curItem.indexOf("#")+1,curItem.length());
            curItem = curItem.substring(curItem.indexOf("#")+1,curItem.length());
            
            String address = curItem.substring(0, curItem.indexOf("#"));
            
            AppSettings.connectionMode = 0;
            
            // The address is stored followed by ','. Any deviceIndex other than 0 or 1 only
            // updates the selection.
            editor.putString("auto_text", address + ",");
            editor.putString("my_mode","0");
            editor.commit();
            
        	// tvHost is the value the settings screen later shows in its TV address field.
        	AppSettings.tvHost = address;
           
        }
        
        // Runs for every deviceIndex, after the settings are stored.
        adapter.activity.updateRadio(position,holder);
	}
}
