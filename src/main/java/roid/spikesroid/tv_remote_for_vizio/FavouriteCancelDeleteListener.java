/*
 * Button handler for a confirm dialog about a favourite channel. With mode 2 it removes the
 * channel at the stored index, and in every mode it then closes the dialog it was given.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.view.View;

class FavouriteCancelDeleteListener implements View.OnClickListener {
    final FavouriteChannels channels;
    private final int mode;
    private final int index;
    private final Dialog dialog;

    FavouriteCancelDeleteListener(FavouriteChannels channels, int mode, int index, Dialog dialog){
        this.channels = channels;
        this.mode = mode;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Only mode 2 deletes, passing the index widened to long. Any other mode just dismisses.
        if (mode == 2) {
            channels.deleteChannel(index);
        }

        dialog.dismiss();
    }

}
