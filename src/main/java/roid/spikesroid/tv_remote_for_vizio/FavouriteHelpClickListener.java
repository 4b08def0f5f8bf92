/*
 * Click handler on the favourites screen that starts the About activity. It keeps the
 * FavouriteChannels instance only to reach that instance's appContext.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.view.View;

class FavouriteHelpClickListener implements View.OnClickListener {
    final FavouriteChannels channels;

    FavouriteHelpClickListener(FavouriteChannels channels){
        this.channels = channels;
    }

    @Override
    public void onClick(View v) {
        // Opens the About screen, using channels.appContext as the launching context.
        Intent i = new Intent(channels.appContext, About.class);
        channels.appContext.startActivity(i);
    }
}
