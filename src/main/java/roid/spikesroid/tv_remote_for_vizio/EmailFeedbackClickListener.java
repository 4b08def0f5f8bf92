/*
 * Click handler that clears the touch tint on activity.bottomLabel and opens an email composer
 * through a chooser. The composer is filled in with a fixed recipient, a subject and a body of
 * device details from activity.buildDeviceInfo.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class EmailFeedbackClickListener implements View.OnClickListener{

    final MainActivity activity;

    EmailFeedbackClickListener(MainActivity activity, Context context) {
        this.activity = activity;

        this.context = context;
    }

    private final Context context;

    @Override
    public void onClick(View view) {
        activity.bottomLabel.setBackgroundResource(android.R.color.transparent);
        Intent emailIntent = new Intent("android.intent.action.SEND");
        emailIntent.setType("text/plain");
        emailIntent.putExtra("android.intent.extra.EMAIL", new String[] { "feedback@app-developer.example"});
        // The subject is the app name, two spaces, then the upper-cased store name in parentheses:
        // with app name "Remote" and storeName "play" it reads "Remote  (PLAY STORE.)".
        emailIntent.putExtra("android.intent.extra.SUBJECT", context.getResources().getString(R.string.app_name) + "  (" + activity.storeName.toUpperCase() + " STORE.)");
        emailIntent.putExtra("android.intent.extra.TEXT", activity.buildDeviceInfo(context));
        // Wrapping the intent in a chooser makes the user pick the client on each send rather than
        // going straight to a default app.
        context.startActivity(Intent.createChooser(emailIntent, "Choose an Email client"));

    }
}
