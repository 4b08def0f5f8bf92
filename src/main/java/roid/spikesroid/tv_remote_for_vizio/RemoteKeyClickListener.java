/*
 * Handles taps on the custom remote's keys and feature button. Key views are numbered from 1000,
 * and the key's entry in keyNames picks the action: codes up to 100 are sent, or deleted while
 * deleteMode is 1; 381 opens the key picker and 382 asks to save. Every tap, the save and cancel
 * ids included, ends with an optional vibration and the OK image animation.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

class RemoteKeyClickListener implements View.OnClickListener {

    final CustomRemote remote;

    RemoteKeyClickListener(CustomRemote customRemote) {
        this.remote = customRemote;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // This new MainActivity instance is used only to call sendCommand.
        MainActivity mainActivity = new MainActivity();
        LinearLayout linearLayout = (LinearLayout) remote.findViewById(R.id.tableRow222345);
        remote.findViewById(R.id.view3);
        LinearLayout remoteNameLayout = (LinearLayout) remote.findViewById(R.id.tableRowRemoteName);
        int keyIndex;
        switch (id) {
            case R.id.featureDisplay:
                remote.featureButton.setImageResource(R.drawable.info1_black);
                remote.showFeatureDialog(2);
                break;
            case R.id.savbtn:
            case R.id.canbtn:
                break;
            default:
                keyIndex = id;
                keyIndex -= 1000;
                // keyNames entries must parse as integers; the index is the view id minus 1000, so
                // id 1003 checks keyNames[3].
                if (Integer.parseInt(remote.keyNames[keyIndex]) <= 100) {
                    // deleteMode 0 sends the key's code. Value 1, set by CustomRemoteDeleteModeListener,
                    // deletes the key instead.
                    if (remote.deleteMode == 0) {
                        mainActivity.sendCommand(remote.keyNames[keyIndex], remote.context);
                    } else if (remote.deleteMode == 1) {
                        // Restores the layout background for the theme before removing the key,
                        // themeCode 0 giving the light color and 1 the dark one.
                        if (remote.themeCode == 0) {
                            remote.remoteLayout.setBackgroundColor(Color.parseColor("#EBF1F5"));
                        } else if (remote.themeCode == 1) {
                            remote.remoteLayout.setBackgroundColor(Color.parseColor("#1C1C1C"));
                        }
                        // The label is looked up in keyLabels by the key's code, not its position,
                        // so code 46 shows keyLabels[46].
                        Toast.makeText(remote.context, remote.keyLabels[Integer.parseInt(remote.keyNames[keyIndex])] + " deleted successfully...", Toast.LENGTH_SHORT).show();
                        remote.deleteMode = 0;
                        // removeCustomRemote returns the edited code list, which is kept in
                        // editedCodes and then used to rebuild the buttons.
                        remote.editedCodes = remote.removeCustomRemote(keyIndex);
                        remote.buildButtonLayout(remote.editedCodes);
                    }
                } else {
                    // Codes above 100 clear delete mode first, so tapping 381 or 382 ends a
                    // pending delete.
                    remote.deleteMode = 0;
                    if (Integer.parseInt(remote.keyNames[keyIndex]) == 381) {
                        // The key picker opens only while keyNames holds at most 50 entries; with
                        // more, the tap does nothing beyond the vibration and animation.
                        if (remote.keyNames.length <= 50) {
                            if (remote.themeCode == 0) {
                                remote.remoteLayout.setBackgroundColor(Color.parseColor("#EBF1F5"));
                            } else if (remote.themeCode == 1) {
                                remote.remoteLayout.setBackgroundColor(Color.parseColor("#1C1C1C"));
                            }
                            remote.showKeyPicker();
                        }
                    } else if (Integer.parseInt(remote.keyNames[keyIndex]) == 382) {
                        remote.showConfirmSaveDirectoryDialog(remote.context);
                    }
                }
        }
        // Any vibration setting other than "2" gives an 80 ms vibration.
        if (AppSettings.vibrationSetting.equals("2") != true) {
            remote.vibrator.vibrate(80);
        }
        remote.okImage.startAnimation(remote.getAnimation(3));
    }

}
