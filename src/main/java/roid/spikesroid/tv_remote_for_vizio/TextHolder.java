/*
 * Holds a single TextView reference, with the same shape as RowHolder.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.widget.TextView;

class TextHolder {
		TextView label;
	}
