/*
 * A plain row description for the drawer menu: title and icon resource ids, a header flag and a
 * badge counter. Three constructors chain to the full one, and the public fields stay mutable
 * after construction.
 */
package roid.spikesroid.tv_remote_for_vizio;

public class DrawerMenuItem 
{
	final MainActivity activity;
	
    /**
     * Resource ids, not text or drawables.
     */
    public int titleRes;
    public int iconRes;
    public boolean header;
    /**
     * The count shown on the row's badge.
     */
    public int counter;

    /**
     * The short constructors chain down with header false and counter 0, giving a plain row with
     * no badge.
     */
    public DrawerMenuItem(MainActivity activity, int titleRes, int iconRes) 
    {
        this(activity, titleRes, iconRes, false);
    }

    public DrawerMenuItem(MainActivity activity, int titleRes, int iconRes, boolean header) 
    {
        this(activity, titleRes, iconRes, header, 0);
    }
    
    /**
     * In MenuAdapter, a counter of 0 hides the badge and an iconRes of 0 hides the icon.
     */
    public DrawerMenuItem(MainActivity activity, int titleRes, int iconRes, boolean header, int counter) 
    {
      super();
      this.activity = activity;
      this.titleRes = titleRes;
      this.iconRes = iconRes;
      this.header = header;
      this.counter = counter;
    }
}
