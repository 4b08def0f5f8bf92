/*
 * Tints a config row's background as soon as a finger touches it. ConfigRowClickListener resets
 * the color when the click completes.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class RowTouchListener implements View.OnTouchListener 
{
    final ConfigListAdapter host;
    private final ConfigViewHolder row;

    RowTouchListener(ConfigListAdapter host, ConfigViewHolder row) 
    {
        this.host = host;
        this.row = row;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) 
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN) 
        {
            row.layout.setBackgroundColor(Color.parseColor("#330011AA"));
        }
    
        // Returning false leaves the event unconsumed, so the row's click listener still receives
        // the tap.
        return false;
    }
}
