/*
 * Click listener that shows the info dialog built by the static MainActivity.showInfoDialog.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.view.View;

	/**
	 * Opens the info dialog for the context given at construction, and the activity reference is
	 * not used on click.
	 */
	class MediaButtonInfoClickListener implements android.view.View.OnClickListener {
		
		final MainActivity activity;
		private final Context context;

		MediaButtonInfoClickListener(MainActivity activity,final Context context) {
			this.activity = activity;
			
			 // The context is fixed here, so every click opens the dialog for this same context
			 // whichever view was clicked.
			 this.context = context;
		}


		@Override
		public void onClick(View v) 
		{
			 MainActivity.showInfoDialog(context);
		}
	}
