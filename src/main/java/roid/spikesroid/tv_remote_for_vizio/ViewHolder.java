package roid.spikesroid.tv_remote_for_vizio;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Groups a list row's icon and title views with the FindTvListAdapter passed in.
 */
class ViewHolder {
    ImageView icon;
    TextView title;

    final FindTvListAdapter adapter;

    ViewHolder(FindTvListAdapter adapter) {
        this.adapter = adapter;
    }
}
