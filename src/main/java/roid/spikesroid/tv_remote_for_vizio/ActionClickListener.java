package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

/**
 * Forwards any click on the view to channels.animateFeatures().
 */
class ActionClickListener implements View.OnClickListener {
    final FavouriteChannels channels;

    ActionClickListener(FavouriteChannels channels){
        this.channels = channels;
    }

    @Override
    public void onClick(View v) {
        channels.animateFeatures();
    }
}
