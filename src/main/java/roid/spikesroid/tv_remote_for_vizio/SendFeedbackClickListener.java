/*
 * Feedback button handler: it clears the text view's background, builds a plain-text ACTION_SEND
 * intent addressed to the feedback inbox, and starts it through a chooser from the given context.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * Opens a chooser to send feedback mail, prefilled with recipient, subject and device details.
 */
class SendFeedbackClickListener implements View.OnClickListener {

    private final TextView textView;
    private final Context context;
    final MainActivity activity;

    SendFeedbackClickListener(MainActivity mainActivity, TextView textView, Context context) {
        this.activity = mainActivity;
        this.textView = textView;
        this.context = context;
    }

    public void onClick(View v) {
        textView.setBackgroundResource(android.R.color.transparent);
        Intent emailIntent = new Intent("android.intent.action.SEND");
        // text/plain keeps the chooser to apps that take text, mail apps among them.
        emailIntent.setType("text/plain");
        // EXTRA_EMAIL takes a String array, hence the one-element array.
        emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@tvremoteapps.example"});
        // Subject is app name, two spaces, then the upper-cased store: storeName "beta" gives
        // "(BETA STORE)".
        emailIntent.putExtra("android.intent.extra.SUBJECT", context.getResources().getString(R.string.app_name) + "  (" + activity.storeName.toUpperCase() + " STORE)");
        // The body is the device summary from MainActivity.buildDeviceInfo for this context.
        emailIntent.putExtra("android.intent.extra.TEXT", activity.buildDeviceInfo(context));
        // The chooser makes the user pick a mail app rather than using a default.
        context.startActivity(Intent.createChooser(emailIntent, "Choose an Email client"));
    }
}
