/*
 * Caches a recycled row's icon, label and position for InsertRowAdapter, so getView skips repeated
 * findViewById calls.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextHolder
{
    final MainActivity activity;
    
    ImageTextHolder(MainActivity activity)
    {
      super();
      this.activity = activity;
    }
    int index;
    ImageView icon;
    TextView label;
}
