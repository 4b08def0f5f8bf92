/*
 * Handles a macro row's insert button by opening the activity's second macro dialog for this row
 * position and the adapter's remote index.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class InsertClickListener implements View.OnClickListener{

	
	private final int position;
	final MacroListAdapter adapter;
	
	InsertClickListener(MacroListAdapter curAdapter,int pos){
		
		adapter = curAdapter;
		position = pos;
	}

	@Override
	public void onClick(View view){
		
		adapter.activity.showMacroDialog2(position, adapter.remoteIndex);
		
	}
}
