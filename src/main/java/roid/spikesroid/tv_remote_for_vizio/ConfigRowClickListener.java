/*
 * Handles a tap on a config row. It moves the single checked radio button to the tapped row,
 * records the position in lastPressedId and selects that entry through selectSavedDevice.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

class ConfigRowClickListener implements View.OnClickListener 
{
    final ConfigListAdapter host;
    private final int position;

    private final ConfigViewHolder row;

    ConfigRowClickListener(ConfigListAdapter host, int position, ConfigViewHolder row)
    {
        this.host = host;
        this.position = position;
        this.row = row;
    }

    @Override
    public void onClick(View view)
    {
        // getChildAt counts only visible children, so the position is shifted by the first visible
        // one. For example, position 12 with first visible 10 is child 2.
        int internalId = position - host.activity.configListView.getFirstVisiblePosition();
                
        // The old radio is unchecked only when a different row is tapped.
        if (position != host.activity.lastPressedId && host.activity.checkedRadio != null)
        {
          host.activity.checkedRadio.setChecked(false);
        }

        host.activity.lastPressedId = position;

        host.activity.checkedRadio = (RadioButton)host.activity.configListView.getChildAt(internalId).findViewById(R.id.radioConfig);
        host.activity.checkedRadio.setChecked(true);
        host.activity.selectSavedDevice(MainActivity.appContext, position, host.dialog);
        // Resets the background that RowTouchListener tinted on touch down.
        row.layout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
    }
}
