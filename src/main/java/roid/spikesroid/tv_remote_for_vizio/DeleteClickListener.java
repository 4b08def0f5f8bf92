/*
 * Handles a macro row's delete button by closing the activity's dialog first, then asking the
 * activity to remove the step at this position from the adapter's remote.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class DeleteClickListener implements View.OnClickListener{

	
	private final int position;
	final MacroListAdapter adapter;
	
	DeleteClickListener(MacroListAdapter curAdapter,int pos){
		
		adapter = curAdapter;
		position = pos;
	}

	@Override
	public void onClick(View view) {
		
		adapter.activity.dialog.dismiss();
		adapter.activity.deleteSubMacro(adapter.remoteIndex, position);
	}
}
