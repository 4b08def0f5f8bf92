/*
 * Opens an email chooser prefilled for feedback: a fixed recipient, a subject made of the app name
 * plus the store name, and device details from the activity as the body.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class FeedbackEmailClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final TextView textView;

    FeedbackEmailClickListener(MainActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // Clears the pressed tint that HighlightTouchListener sets on touch down.
        textView.setBackgroundResource(android.R.color.transparent);
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@tvremote-maker.example"});
        // With storeName "play" the subject ends in "  (PLAY STORE)".
        i.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name) + "  (" + activity.storeName.toUpperCase() + " STORE)");
        i.putExtra(Intent.EXTRA_TEXT, activity.buildDeviceInfo(activity));

        activity.startActivity(Intent.createChooser(i, "Choose an Email client"));
    }
}
