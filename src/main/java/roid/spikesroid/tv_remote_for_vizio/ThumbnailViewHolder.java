/*
 * Keeps the icon and label of one drop-down row, which DropDownAdapter stores as the row view's
 * tag.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.widget.ImageView;
import android.widget.TextView;

class ThumbnailViewHolder {
	   TextView filename;
	   ImageView thumbnail;
	   int position;
	   final MainActivity activity;
	   
	   ThumbnailViewHolder(MainActivity curActivity) {
	      activity = curActivity;
	   }
	   
	}
