package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.view.View;

class AboutClickListener2 implements View.OnClickListener {
    final MainActivity activity;

    AboutClickListener2(MainActivity activity) {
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
