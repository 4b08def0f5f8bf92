/*
 * Click handler that clears the touch tint on the link view it was given, then opens a fixed
 * YouTube watch address through a view intent started from the stored context.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

class YoutubeLinkClickListener implements View.OnClickListener{

    final MainActivity activity;

    YoutubeLinkClickListener(MainActivity activity, TextView nameView, Context context) {
        this.activity = activity;

        this.linkView = nameView;
        this.context = context;
    }

    private final TextView linkView;
    private final Context context;

    @Override
    public void onClick(View view) {
        linkView.setBackgroundResource(android.R.color.transparent);
        // The action string equals Intent.ACTION_VIEW, so the system offers an app that can open
        // the https address; startActivity throws ActivityNotFoundException if none exists.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://www.youtube.com/watch?v=32632Oh7nWM/"));
        context.startActivity(intent);

    }
}
