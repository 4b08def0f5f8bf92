/*
 * Supplies rows for a list view whose row count comes from the items list but whose content is
 * fixed by position. getView reuses a recycled row when one is passed in and inflates
 * cool_list_row only when there is none. bindRow then fills the row's image and two text views
 * from a hard-coded table keyed on the position.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {

    Context context = null;
    /**
     * Only its size is read; the elements themselves never reach the rows.
     */
    ArrayList items = null;
    private LayoutInflater inflater = null;


    /**
     * The inflater comes from the passed Activity, so rows are inflated with that activity's
     * context.
     */
    public AppListAdapter(Activity context, ArrayList items) {
        this.context = context;
        inflater = context.getLayoutInflater();
        this.items = items;

    }

    @Override
    public int getCount() {
        // A list with 12 elements produces 12 rows, but only positions 0 through 8 get content
        // from bindRow.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TitleHolder holder = null;
        View row = convertView;
        // A null convertView means no recycled row is available, so a new row is inflated and
        // tagged with a TitleHolder; a recycled row already carries the holder from that earlier
        // pass.
        if (row == null) {
            holder = new TitleHolder();
            // With a null parent, the layout attributes on the XML root are not resolved against
            // the list.
            row = inflater.inflate(R.layout.cool_list_row, null);
            holder.title = (TextView) row.findViewById(R.id.textView_titllename);
            row.setTag(holder);
        } else {
            holder = (TitleHolder) row.getTag();
        }

        // Binding runs for both new and recycled rows, so a reused row is overwritten for
        // positions 0 to 8.
        bindRow(row,position);
        return row;
    }

    /**
     * Looks up the three views by id on every call, so the inflated layout must contain
     * list_image, title and artist. Positions 0 to 8 each select one fixed image, title and
     * description, and any other position sets nothing.
     */
    public void bindRow(View view, int position) {
        ImageView imglist = (ImageView) view.findViewById(R.id.list_image);
        TextView text1 = (TextView) view.findViewById(R.id.title);
        TextView text2 = (TextView) view.findViewById(R.id.artist);

        if (position == 0){
            imglist.setImageResource(R.drawable.sonyy);
            text1.setText(("TV REMOTE FOR SONY"));
            text2.setText(("Controls your Sony Smart TV over WI-FI as well as across the networks."));
        } else if (position == 1){
            imglist.setImageResource(R.drawable.lgmote);
            text1.setText(("TV REMOTE FOR LG"));
            text2.setText(("Controls your LG Smart TV over WI-FI as well as across the networks."));
        } else if (position == 2){
            imglist.setImageResource(R.drawable.bat);
            text1.setText(("BATTERY PERCENTAGE INDICATOR"));
            text2.setText(("Displays battery level, temperature, usage left, GPS Location via SMS when battery is about to die."));
        } else if (position == 3) {
            imglist.setImageResource(R.drawable.mouse_logo);
            text1.setText(("WIRELESS MOUSE KEYBOARD"));
            text2.setText(("Wireless mouse and keyboard for your computer. Simulates keyboard and mouse pad via local WiFi network."));
        } else if (position == 4) {
        imglist.setImageResource(R.drawable.file_transfer);
        text1.setText(("QUICK FILE TRANSFER"));
        text2.setText(("File and folders sharing application between Android and Windows computer devices on your local network."));
        } else if (position == 5) {
        imglist.setImageResource(R.drawable.apk_big);
        text1.setText(("Apk App Share"));
        text2.setText(("Share your Android apps with friends and take backup."));
        } else if (position == 6) {
            imglist.setImageResource(R.drawable.computer_big);
            text1.setText(("Computer File Browser"));
            text2.setText(("Browse windows computer audio,video,photos from your phone."));
            } else if (position == 7) {
            imglist.setImageResource(R.drawable.pana_big);
            text1.setText(("TV REMOTE FOR PANASONIC"));
            text2.setText(("Controls your Panasonic Smart TV over WI-FI as well as across the networks."));
            } else if (position == 8) {
            imglist.setImageResource(R.drawable.philips_big);
            text1.setText(("TV REMOTE FOR PHILIPS"));
            text2.setText(("Controls your Philips Smart TV over WI-FI as well as across the networks."));
        }
    }
}
