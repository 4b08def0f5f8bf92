package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.view.View;

class ActionClickListener2 implements View.OnClickListener {
    final MainActivity activity;
    private final Context context;

    ActionClickListener2(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Delegates entirely to the activity, reusing the context given at construction on every
        // click.
        activity.showModesInfo(context);

    }
}
