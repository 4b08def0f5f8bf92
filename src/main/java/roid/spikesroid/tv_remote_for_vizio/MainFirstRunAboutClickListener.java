/*
 * Handles a click by starting the About activity, exactly as the contact listener does; the stored
 * MainActivity is kept for the listener's lifetime but never read.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.view.View;

class MainFirstRunAboutClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainFirstRunAboutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the About screen through the static MainActivity.appContext, not the captured
        // activity.
        Intent browseIntent = new Intent(MainActivity.appContext, About.class);
        MainActivity.appContext.startActivity(browseIntent);

    }
}
