/*
 * Builds drawer menu rows from DrawerMenuItem entries. Header items use a header layout and cannot
 * be selected, while other items use a counter layout. Each row's title, optional counter and
 * optional icon are filled through a MenuRowHolder kept in the row's tag. Position 10 shows a +1
 * button whose clicks go to PlusShareListener.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.plus.PlusOneButton;

public class MenuAdapter extends ArrayAdapter<DrawerMenuItem> 
{
	final MainActivity activity;

    public MenuAdapter(MainActivity activity, Context context) 
    {
        super(context, 0);
        this.activity = activity;
    }

    public void addItem(DrawerMenuItem item) 
    {
        add(item);
    }

    @Override
    public int getItemViewType(int position) 
    {
        DrawerMenuItem item = getItem(position);
        // Type 0 marks headers and type 1 marks ordinary rows. The list recycles a view only into
        // a row of the same type, which keeps the two layouts from being mixed.
        return item.header ? 0 : 1;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) 
    {
        MenuRowHolder viewHolder = null;
        DrawerMenuItem item = getItem(position);

        if (row == null) 
        {
            // The layout is chosen only when a row is inflated. Recycled rows already match their
            // type because of getItemViewType.
            int layout = item.header ? R.layout.ns_menu_row_header : R.layout.ns_menu_row_counter;
            row = LayoutInflater.from(getContext()).inflate(layout, null);
            
            TextView titleTextView = (TextView) row.findViewById(R.id.menurow_title);
            // The title color is set only at inflation, so a later change to activity.menuColor
            // reaches only newly inflated rows.
            titleTextView.setTextColor(activity.menuColor);

            ImageView iconView = (ImageView) row.findViewById(R.id.menurow_icon);
            TextView counterText = (TextView) row.findViewById(R.id.menurow_counter);
            
            viewHolder = new MenuRowHolder(this, titleTextView, iconView, counterText);
            
            row.setTag(viewHolder);
        }
        
        else 
        {
            Object tag = row.getTag();

            // A tag of any other type leaves viewHolder null, and the content update below is then
            // skipped.
            if (tag instanceof MenuRowHolder) 
            {
                viewHolder = (MenuRowHolder) tag;
            }
        }
        
        // Row 10 swaps its normal content for the +1 button. Every other row shows its content and
        // hides that section again, since a recycled row may previously have been row 10.
        if (position == 10)
        {
        	row.findViewById(R.id.ns_menu_row_rel).setVisibility(View.GONE);
        	row.findViewById(R.id.ns_menu_row_rel_1).setVisibility(View.VISIBLE);
        	// Each bind of position 10 overwrites activity.plusOneButton with this row's button
        	// and initializes it again.
        	activity.plusOneButton = (PlusOneButton) row.findViewById(R.id.settings_gplus);
        	activity.plusOneButton.setVisibility(View.VISIBLE);
        	activity.plusOneButton.initialize("https://play.google.com/store/apps/details?id=roid.spikesroid.tv_remote_for_vizio", 0);
            activity.plusOneButton.setOnPlusOneClickListener(new PlusShareListener(this));
        }
        
        else
        {
            row.findViewById(R.id.ns_menu_row_rel).setVisibility(View.VISIBLE);
            row.findViewById(R.id.ns_menu_row_rel_1).setVisibility(View.GONE);
        }
        
        if (item != null && viewHolder != null) 
        {
            if (viewHolder.title != null) 
            {
                viewHolder.title.setText(item.titleRes);
            }
            
            if (viewHolder.counter != null) 
            {
                // A counter of 0 or less hides the counter view. For example, a counter of 3 is
                // shown as "3".
                if (item.counter > 0) 
                {
                	viewHolder.counter.setVisibility(View.VISIBLE);
                	viewHolder.counter.setText(item.counter + "");
                } 
                
                else 
                {
                	viewHolder.counter.setVisibility(View.GONE);
                }
            }
           
            if (viewHolder.icon != null) 
            {
                // An icon resource id of 0 or less means no icon, so the view is hidden.
                if (item.iconRes > 0) 
                {
                	viewHolder.icon.setVisibility(View.VISIBLE);
                	viewHolder.icon.setImageResource(item.iconRes);
                } 
                
                else 
                {
                	viewHolder.icon.setVisibility(View.GONE);
                }
            }
        }
        
        return row;
    }

    @Override
    public int getViewTypeCount() 
    {
        // Must match the two values that getItemViewType returns.
        return 2;
    }

    @Override
    public boolean isEnabled(int position) 
    {
        DrawerMenuItem item = getItem(position);
        // Headers are reported as disabled, so the list ignores taps on them.
        return !item.header;
    }
}
