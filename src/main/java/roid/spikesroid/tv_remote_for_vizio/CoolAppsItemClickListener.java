/*
 * Turns a tap on one of the first nine rows of an AdapterView into a fixed app code, which it
 * passes to the shared CoolApps instance.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.widget.AdapterView;

class CoolAppsItemClickListener implements AdapterView.OnItemClickListener {
    final CoolApps apps;

    CoolAppsItemClickListener(CoolApps apps) {
        this.apps = apps;
    }

    /**
     * The codes do not follow row order: row 0 gives 2, row 1 gives 6, rows 2 to 4 give 3 to 5,
     * and rows 5 to 8 give 7 to 10. Row 9 and later do nothing.
     */
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        if (position == 0) {
            apps.launchApp(2);
        } else if (position == 1) {
            apps.launchApp(6);
        } else if (position == 2) {
            apps.launchApp(3);
        } else if (position == 3) {
            apps.launchApp(4);
        } else if (position == 4) {
            apps.launchApp(5);
        } else if (position == 5) {
            apps.launchApp(7);
        } else if (position == 6) {
            apps.launchApp(8);
        } else if (position == 7) {
            apps.launchApp(9);
        } else if (position == 8) {
            apps.launchApp(10);
        }
    }

}
