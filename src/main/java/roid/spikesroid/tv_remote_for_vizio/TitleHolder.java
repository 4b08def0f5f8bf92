/*
 * Holds one TextView reference, title, which starts as null.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.widget.TextView;

class TitleHolder 
{
	TextView title = null;
}
