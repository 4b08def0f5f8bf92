/*
 * Ties the navigation drawer to the action bar. Opening the drawer sets the title to the open-menu
 * string, and closing it restores the app name. Both then ask MainActivity to refresh the options
 * menu. The drawer icon and the open and close strings are handed to the support toggle's
 * constructor.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class MenuDrawerToggle  extends android.support.v4.app.ActionBarDrawerToggle{

	final MainActivity activity;
	
	public MenuDrawerToggle (MainActivity curActivity, Activity activity, DrawerLayout menuDrawer){

        super(activity, menuDrawer,R.drawable.ic_drawer,R.string.ns_menu_open,R.string.ns_menu_close);
        
        this.activity = curActivity;
                
    }
     
 
    @Override
    public void onDrawerOpened(View view) {
	    
    	activity.getActionBar().setTitle(activity.getString(R.string.ns_menu_open));
    	
        activity.refreshOptionsMenu();
    }
 
    @Override
    public void onDrawerClosed(View view) {
    	activity.getActionBar().setTitle(activity.getString(R.string.app_name));
    	activity.refreshOptionsMenu();
    }
	
}
