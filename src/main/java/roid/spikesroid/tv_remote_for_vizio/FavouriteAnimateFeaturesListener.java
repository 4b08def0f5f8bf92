/*
 * Click handler tying any view to the animateFeatures step of the FavouriteChannels screen it was
 * built with.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

/**
 * Forwards any click on the view to channels.animateFeatures().
 */
class FavouriteAnimateFeaturesListener implements View.OnClickListener {
    final FavouriteChannels channels;

    FavouriteAnimateFeaturesListener(FavouriteChannels channels){
        this.channels = channels;
    }

    @Override
    public void onClick(View v) {
        channels.animateFeatures();
    }
}
