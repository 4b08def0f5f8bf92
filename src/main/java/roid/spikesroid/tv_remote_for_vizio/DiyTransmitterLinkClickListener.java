/*
 * Click handler for the second help link: it clears the touch tint that
 * DiyTransmitterLinkTouchListener puts on activity.link2Text, then opens a fixed web page with a
 * view intent started from the stored context.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DiyTransmitterLinkClickListener implements View.OnClickListener{

    final MainActivity activity;

    DiyTransmitterLinkClickListener(MainActivity activity, Context context) {
        this.activity = activity;

        this.context = context;
    }

    private final Context context;

    @Override
    public void onClick(View view) {
        activity.link2Text.setBackgroundResource(android.R.color.transparent);
        // The action string is the same as Intent.ACTION_VIEW, so the system picks an app that can
        // show the http address; startActivity throws ActivityNotFoundException if no app can.
        Intent webIntent2 = new Intent("android.intent.action.VIEW");
        webIntent2.setData(Uri.parse("http://www.instructables.com/id/DIY-Infrared-transmitter-for-iPhone-iPod"));
        context.startActivity(webIntent2);

    }
}
