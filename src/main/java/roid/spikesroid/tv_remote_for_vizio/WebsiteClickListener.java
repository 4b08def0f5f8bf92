/*
 * Opens the app's website in whatever app handles a view intent, launched through the About
 * screen's context.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

class WebsiteClickListener implements View.OnClickListener {
    final About about;
    private final TextView textView;

    WebsiteClickListener(About about, TextView textView) {
        this.about = about;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // Resets the background to transparent, dropping any pressed tint, before the website
        // opens.
        textView.setBackgroundResource(android.R.color.transparent);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://www.tvremote-maker.example/"));
        about.context.startActivity(i);
    }
}
