package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.view.View;

	/**
	 * Opens the info dialog for the context given at construction, and the activity reference is
	 * not used on click.
	 */
	class ContextClickListener implements android.view.View.OnClickListener {
		
		final MainActivity activity;
		private final Context context;

		ContextClickListener(MainActivity activity2,final Context contxt) {
			this.activity = activity2;
			
			 context = contxt;
		}


		@Override
		public void onClick(View v) 
		{
			 MainActivity.showInfoDialog(context);
		}
	}
