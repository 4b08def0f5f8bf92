/*
 * Keeps the name text, radio button and clickable layout of one configuration row, which
 * ConfigListAdapter stores in the row's tag.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ConfigViewHolder {

	TextView nameView;
	RadioButton radioButton;
	RelativeLayout layout;
	   
	int position;
	final MainActivity activity;
	   
	ConfigViewHolder(MainActivity curActivity) {
	      activity = curActivity;
	   }
	   
	}
