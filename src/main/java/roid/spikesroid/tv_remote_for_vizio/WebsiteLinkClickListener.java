/*
 * Opens the app's website in a browser when the link text is clicked, first clearing the text
 * view's background.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

class WebsiteLinkClickListener implements View.OnClickListener {

    private final TextView textView;
    private final Context context;
    final MainActivity activity;

    WebsiteLinkClickListener(MainActivity mainActivity, TextView textView, Context context) {
        this.activity = mainActivity;
        this.textView = textView;
        this.context = context;
    }

    public void onClick(View v) {
        // Resets the background to transparent, the same view whose colour the touch highlighters
        // change on press.
        textView.setBackgroundResource(android.R.color.transparent);
        // An implicit ACTION_VIEW intent with a web URI lets the system choose a browser. It is
        // started from the context given at construction.
        Intent openBrowser = new Intent("android.intent.action.VIEW");
        openBrowser.setData(Uri.parse("https://www.tvremoteapps.example/"));
        context.startActivity(openBrowser);
    }
}
