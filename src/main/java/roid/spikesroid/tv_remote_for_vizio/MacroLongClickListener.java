/*
 * On a long press, opens the macro dialog for the bound grid position.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class MacroLongClickListener implements View.OnLongClickListener 
{
	final ButtonGridAdapter adapter;
	
    private final int position;

    MacroLongClickListener(ButtonGridAdapter adapter, int position) 
    {
    	this.adapter = adapter;
        this.position = position;
    }
    
    public boolean onLongClick(View arg0)
    {
    	adapter.activity.openMacroDialog(position);
    	// Returning true consumes the long press, so the click listener does not also fire.
    	return true;
    }
}
