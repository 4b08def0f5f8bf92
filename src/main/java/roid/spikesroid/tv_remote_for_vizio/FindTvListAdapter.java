/*
 * Draws each row of the TV search result list: a title from the shared labels array, and an icon
 * showing whether the last scan found any device. It inflates list_test rows, keeps their views in
 * a ViewHolder stored as the row tag, and records the latest convertView on the activity.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row adapter for the find-TV list. getView reads titles from SharedState.labels by position, so
 * that array must be at least as long as the list.
 */
class FindTvListAdapter extends ArrayAdapter<String> {

    final MainActivity activity;
    /**
     * holder is a field, not a local, so after each getView it holds the row that call bound.
     */
    ViewHolder holder;

    /**
     * The labels array goes to ArrayAdapter and sets the row count, but getView reads each title
     * from SharedState.labels.
     */
    FindTvListAdapter(MainActivity activity, Context context, int selectable_list_item, String[] labels) {
        super(context, selectable_list_item, labels);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parentView) {
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This is stored before the null check, so lastConvertView is null whenever the list asked
        // for a brand-new row.
        activity.lastConvertView = convertView;
        // Recycled rows reuse the ViewHolder kept in their tag. New rows inflate list_test and
        // store a fresh one.
        if (convertView != null)
            holder = (ViewHolder) convertView.getTag();
        else {
            // Inflating with a null parent means the root element's layout params from list_test
            // are not applied.
            View rowView = inflater.inflate(R.layout.list_test, null);
            holder = new ViewHolder(this);
            holder.icon = (ImageView) rowView.findViewById(R.id.icon);
            holder.title = (TextView) rowView.findViewById(R.id.title);
            rowView.setTag(holder);
            convertView = rowView;
        }
        holder.title.setText(SharedState.labels[position]);
        // Every row gets the TV icon when devices were found, and the error icon when none were.
        if (activity.deviceCount > 0)
            holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.tv11));
        else if (activity.deviceCount == 0)
            holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.error1));
        // With a negative deviceCount neither icon is set, so a recycled row keeps the icon it had
        // before.
        return convertView;
    }

}
