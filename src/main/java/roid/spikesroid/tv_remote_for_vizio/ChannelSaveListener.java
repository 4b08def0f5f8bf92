/*
 * Handles the save button of the favourite-channel dialog. Mode 1 appends a new favourite. Mode 2
 * rewrites the entry chosen by slot. Both then persist through saveFavourites and reload the
 * layout. Favourites live in channels.favouriteData as name:number:extra:; records followed by one
 * closing #.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class ChannelSaveListener implements View.OnClickListener {
    final FavouriteChannels channels;
    private final EditText nameField;
    private final EditText numberField;
    private final int mode;
    private final int slot;
    private final Dialog dialog;

    ChannelSaveListener(FavouriteChannels channels, EditText nameField,EditText numberField, int mode, int slot, Dialog dialog){
        this.channels = channels;
        this.nameField = nameField;
        this.numberField = numberField;
        this.mode = mode;
        this.slot = slot;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        String databaseName = nameField.getText().toString();
        String databaseNumber = numberField.getText().toString();

        // If either field is empty, the dialog stays open and only the blank-fields toast is
        // shown.
        if (databaseName.length() != 0 && databaseNumber.length() != 0) {

            // When editing, nothing was changed

            if(databaseName.equals(channels.editName) && Integer.toString(channels.channelNumber).equals(databaseNumber) && mode!=1) {
                // The comparison uses the stored number as text, so "05" against a stored 5 counts
                // as a change.
                Toast.makeText(channels.getApplicationContext(), FavouriteChannels.noChangeMsg, Toast.LENGTH_SHORT).show();
            }
            else {

                // Add channel to favourites
                if (mode == 1) {

                    // With no channelNumbers array yet, the count starts at 0.
                    int channelCounter = 0;
                    if (channels.channelNumbers != null) channelCounter = channels.channelNumbers.length;

                    if (channelCounter <= 50) {

                        // Cuts the final '#', appends the new record with extra 8, then restores
                        // '#'. Example: "A:5:8:;#" plus name B and number 7 gives
                        // "A:5:8:;B:7:8:;#".
                        channels.favouriteData = channels.favouriteData.substring(0, channels.favouriteData.length() - 1) + databaseName + ":" + databaseNumber + ":8:;#";

                        channels.saveFavourites();

                        Toast.makeText(channels.appContext, databaseName + " " + FavouriteChannels.addedMsg, Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(channels.appContext, FavouriteChannels.maxLimitMsg, Toast.LENGTH_SHORT).show();
                    }
                    channels.reloadLayout();
                }

                // Edit channel in favourites
                if (mode == 2) {

                    // Slot ids start at 1000, so slot 1003 edits index 3 of the parallel name,
                    // number and extra arrays. A non-numeric number such as "5a" makes valueOf
                    // throw.
                    channels.channelNames[slot - 1000] = databaseName;
                    try {
                        channels.channelNumbers[slot - 1000] = Integer.valueOf(databaseNumber);
                    } catch (Exception ignored) {
                        channels.channelNumbers[slot - 1000] = Integer.valueOf("3000"); // if channel number is not a number, assign a number
                    }
                    channels.channelExtras[slot - 1000] = 8;


                    // Rebuilds favouriteData from all three arrays in order, in the same record
                    // format, so the edited entry is saved in place.
                    channels.favouriteData="";
                    for(int i=0; i< channels.channelNames.length; i++) {
                        channels.favouriteData+= channels.channelNames[i]+":"+ channels.channelNumbers[i]+":"+ channels.channelExtras[i]+":;";
                    }
                    channels.favouriteData+= "#";

                    channels.saveFavourites();
                    Toast.makeText(channels.appContext, FavouriteChannels.editedMsg, Toast.LENGTH_SHORT).show();
                    channels.reloadLayout();
                }
            }
            // Reached whenever both fields were filled, including the no-change and over-limit
            // cases.
            dialog.dismiss();
        }
        else {
            Toast toast1 = Toast.makeText(channels.getApplicationContext(), FavouriteChannels.blankFieldsMsg, Toast.LENGTH_SHORT);
            toast1.show();
        }
    }
}
