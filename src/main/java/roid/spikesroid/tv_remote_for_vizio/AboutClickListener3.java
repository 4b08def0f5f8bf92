package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.view.View;

class AboutClickListener3 implements View.OnClickListener {
    final MainActivity activity;

    AboutClickListener3(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Opens the About screen through the application context. The clicked view plays no part.
        Intent i = new Intent(MainActivity.appContext, About.class);
        MainActivity.appContext.startActivity(i);
    }
}
