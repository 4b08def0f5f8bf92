/*
 * Caches a row's title TextView so recycled list rows skip findViewById.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.widget.TextView;

class RowHolder {
		TextView label;
}
