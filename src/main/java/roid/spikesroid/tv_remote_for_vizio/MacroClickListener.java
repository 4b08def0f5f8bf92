/*
 * Runs the macro at the bound position when IR is usable, and otherwise shows a one-button dialog
 * with the noIR message.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class MacroClickListener implements View.OnClickListener 
{
	final ButtonGridAdapter adapter;
	
    private final int position;

    MacroClickListener(ButtonGridAdapter adapter, int position) 
    {
    	this.adapter = adapter;
        this.position = position;
    }
    
    public void onClick(View view)
    {	
        // Both irMode and irAvailable must be 1. Any other combination falls through to the
        // dialog.
        if (AppSettings.irMode == 1 && AppSettings.irAvailable == 1)
        {
            adapter.activity.startCommandSequence(position);
        }
        
        else
        {
              adapter.activity.showSingleButtonDialog(MainActivity.appContext, adapter.activity.getResources().getString(R.string.ns_menu_snippet2), adapter.activity.getResources().getString(R.string.noIR), 0);  
        }     
    }
}
