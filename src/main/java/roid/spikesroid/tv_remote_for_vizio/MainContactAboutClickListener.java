/*
 * Click listener that starts the About activity; the MainActivity stored at construction plays no
 * part in onClick, which relies only on the static appContext.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.view.View;

class MainContactAboutClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainContactAboutClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Opens the About screen through the application context. The clicked view plays no part.
        Intent i = new Intent(MainActivity.appContext, About.class);
        MainActivity.appContext.startActivity(i);
    }
}
