/*
 * Click listener that dismisses the dialog passed in; the click does not use the stored
 * FavouriteChannels reference.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.view.View;

class FavouriteDismissListener implements android.view.View.OnClickListener {

	final FavouriteChannels channels;

	private final Dialog dialog;

	FavouriteDismissListener(final FavouriteChannels channels2, final Dialog dialog2) {
		
		this.channels = channels2;
		
		 dialog = dialog2;
	}

	@Override
	public void onClick(View v) 
	{
		dialog.dismiss();
	}
}
