package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class ActionClickListener3 implements View.OnClickListener{

    final MainActivity activity;

    ActionClickListener3(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Opens the mode dialog through the app context.
        activity.showModeDialog(MainActivity.appContext);
    }
}
