package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Makes the tapped TV the one the keys go to, opens FancySettings for it and closes the dialog.
 */
class FindTvItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;
    private final Dialog dialog;

    FindTvItemClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String label = activity.discoveredDevices.get(position);
        // The address is the text between the first "(" and the first ")". The label must hold
        // both, in that order, or substring throws.
        String discoverIP = label.substring(label.indexOf("(") + 1, label.indexOf(")"));
        // The picked TV is the one the keys go to, now and after a restart; the TVs saved before stay after it.
        MainActivity.saveTvAddress(activity, discoverIP);
        activity.deviceSelected = 1;
        final Intent intent = new Intent(MainActivity.appContext, FancySettings.class);
        // Same layout-to-key mapping as the back-key path: "1" or "2" give "0", "3" to "5" give
        // "1", other values give none.
        if (RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")) {
            intent.putExtra("key", "0");
        } else if (RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4") || RemoteConfig.layoutSelection.equals("5")) {
            intent.putExtra("key", "1");
        }
        MainActivity.appContext.startActivity(intent);
        dialog.dismiss();
    }
}
