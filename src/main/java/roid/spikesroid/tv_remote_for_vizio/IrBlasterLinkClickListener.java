/*
 * Click handler for the first help link: it clears the tint set by IrBlasterLinkTouchListener on
 * activity.link1Text, then opens a fixed web page with a view intent from the stored context.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class IrBlasterLinkClickListener implements View.OnClickListener{

    final MainActivity activity;

    IrBlasterLinkClickListener(MainActivity activity, Context context) {
        this.activity = activity;

        this.context = context;
    }

    private final Context context;

    @Override
    public void onClick(View view) {
        activity.link1Text.setBackgroundResource(android.R.color.transparent);
        // The action string matches Intent.ACTION_VIEW; startActivity throws
        // ActivityNotFoundException if no app can handle the address.
        Intent webIntent1 = new Intent("android.intent.action.VIEW");
        webIntent1.setData(Uri.parse("http://www.instructables.com/id/How-to-Make-an-IR-Blaster/"));
        context.startActivity(webIntent1);

    }
}
