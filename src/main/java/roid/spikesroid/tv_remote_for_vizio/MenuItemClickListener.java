/*
 * Handles taps on the navigation drawer's list. It marks the tapped row checked, looks up the
 * row's title string and runs the action tied to the row's position, then closes the drawer.
 * Positions 0 to 8 open a dialog, an activity, a video or a web page through MainActivity or an
 * Intent, and any other position runs no action.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class MenuItemClickListener implements  AdapterView.OnItemClickListener {
	
	final MainActivity activity;
		
	MenuItemClickListener(MainActivity curActivity){
		activity = curActivity;
	}
	
	@Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
       
        // Highlight the selected item and close the drawer
        activity.drawerList.setItemChecked(position, true);
       
		java.lang.String appName = activity.menuTitleNames[position];
        java.lang.String pack = MainActivity.appContext.getPackageName();
		// Each menuTitleNames entry must name an existing string resource. getIdentifier returns 0
		// for an unknown name, and getString(0) throws.
		int resID = activity.getResources().getIdentifier(appName, "string", pack);
		String toastStr = activity.getResources().getString(resID) + " Clicked ...";
       
        SharedPreferences wifiPref = PreferenceManager.getDefaultSharedPreferences(MainActivity.appContext);
        wifiPref.getString("totalWiFiDevices", "");
        // Actions are tied to fixed positions, so the order of the drawer rows and of
        // menuTitleNames must match these numbers.
        if(position == 0)
        {
        	 activity.showModeDialog(MainActivity.appContext);
        }else if(position == 1)
        {
        	// Starts the media-sharing screen with a folder path under external storage in its
        	// "path" extra.
        	Intent intent=new Intent(MainActivity.appContext,ShareMedia.class);
    		Bundle basket=new Bundle();
    		basket.putString("path",Environment.getExternalStorageDirectory().toString() + "/Kaka/");
    		intent.putExtras(basket);
    		MainActivity.appContext.startActivity(intent);
        }else if(position == 2)
        {
        	activity.showSleepTimer(MainActivity.appContext);
        	
        }else if(position == 3)//macro
        {
        	TextView MedButton = (TextView) activity.findViewById(R.id.MedButtonSS);
        	// These 24 labels are indexed by button number and line up with the icon arrays in
        	// DropDownAdapter and MacroListAdapter. Macro steps store that index, so reordering
        	// this array relabels saved steps.
        	String[] dropDown = {"Volume +","Volume -","Mute","Program +","Program -","Left","Right",
    				"Up","Down","Enter","Play","Pause","Forward","Backward",
    				"Stop","Exit","Return","Source","Menu","Guide","Vizio","Amazon","PowerOff","3D"};
    		
    		// Set before showMacroDialog because MacroListAdapter reads dropDownItems by button
    		// index when it draws each step.
    		activity.dropDownItems = dropDown;
    		
    		activity.showMacroDialog();
    		
        }else if(position == 4)
        {
        	activity.openYoutube("32632Oh7nWM");
        }
        else if(position == 5)
        {
        	activity.showHelpDialog(MainActivity.appContext);
        }
        else if(position == 6)
        {
        	// Starts About from the application context with no extras.
        	Intent intent=new Intent(MainActivity.appContext,About.class);
    		MainActivity.appContext.startActivity(intent);
        }
        else if(position == 7)
        {
        	activity.showContactDialog(MainActivity.appContext);
        }else if(position == 8)
        {   
        	
        	
        	String url = "https://www.remoteapps.example/privacy-policy/remotes/policy.html"; 
    	    // ACTION_VIEW passes the page address to whichever app handles it.
    	    Intent intentTV = new Intent(Intent.ACTION_VIEW, Uri.parse(url)); 
    	    activity.startActivity(intentTV); 
    	
        }
        
        // Runs after every branch, including positions that have no action.
        activity.drawerLayout.closeDrawer(activity.drawerList);

    }
	
	
	
}
