/*
 * Click handler that asks its MainActivity to show the modes info. The Context is fixed when the
 * listener is built, so the clicked view's own context is never used.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.view.View;

class ShowModesInfoClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final Context context;

    ShowModesInfoClickListener(MainActivity activity, Context context) {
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
