/*
 * Long-pressing a channel button restores the default style for the current theme and opens the
 * edit dialog in mode 2 for that button's id. As with clicks, the array index is the id minus
 * 1000.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.View;

class FavouriteLongClickListener implements android.view.View.OnLongClickListener {
	
	final FavouriteChannels channels;

	FavouriteLongClickListener(FavouriteChannels channels2) {
		this.channels = channels2;
	}

	@Override
	public boolean onLongClick(View v) {

		int buttonId = v.getId();
		
		// Reset all colors to grey:

		if (channels.themeMode == 0) {
			channels.channelButtons[buttonId - 1000].setBackgroundResource(R.drawable.selector_basic_rect);
			channels.channelButtons[buttonId - 1000].setTextColor(Color.parseColor("#57696F"));
		} else if (channels.themeMode == 1) {

			channels.channelButtons[buttonId - 1000].setBackgroundResource(R.drawable.selector_basic_rect_black);
			channels.channelButtons[buttonId - 1000].setTextColor(Color.parseColor("#9D9D9D"));
		}

		channels.channelButtons[buttonId - 1000].setPadding(channels.buttonPadding,
				channels.buttonPadding, channels.buttonPadding,
				channels.buttonPadding);
		channels.channelButtons[buttonId - 1000].setEms(6);

		channels.showEditDialog(2, buttonId);

		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
