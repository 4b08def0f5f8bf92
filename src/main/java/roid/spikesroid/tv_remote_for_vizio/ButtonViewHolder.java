/*
 * Holds the views of one macro step row, so MacroListAdapter can inflate each row once, keep this
 * holder in the row's tag and rebind it when the row is reused.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class ButtonViewHolder {
	   TextView filenameView;
	   TextView delayView;
	   ImageView thumbnail;
	   ImageButton insertButton;
	   View axisView;
	   ImageButton deleteButton;
	   int position;
	   final MainActivity activity;
	   
	   ButtonViewHolder(MainActivity curActivity) {
	      activity = curActivity;
	   }
	   
	}
