/*
 * Click handler that clears the bound TextView's highlight and opens a fixed web page through an
 * implicit browser intent.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

class ContactDeveloperSiteClickListener implements View.OnClickListener {
    /**
     * Kept for the caller; onClick starts the intent through the static appContext instead.
     */
    final MainActivity activity;
    private final TextView textView;

    ContactDeveloperSiteClickListener(MainActivity mainActivity, TextView target) {
        activity = mainActivity;
        textView = target;
    }

    @Override
    public void onClick(View v) {
        // Replaces the touch-down highlight background before handing off to the browser.
        textView.setBackgroundResource(android.R.color.transparent);
        // Implicit VIEW intent, so whichever app handles https links opens the page.
        Intent browserIntent = new Intent("android.intent.action.VIEW");
        browserIntent.setData(Uri.parse("https://www.developer.example/"));
        // The intent is started through the static MainActivity.appContext rather than through the
        // stored activity.
        MainActivity.appContext.startActivity(browserIntent);
    }
}
