/*
 * Click handler that prepares a plain-text email to the contact address and opens it through a
 * chooser. The subject is built from the app name and MainActivity.storeName, and the body comes
 * from MainActivity.buildDeviceInfo. The bound TextView's press highlight is cleared first.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class ContactDeveloperEmailClickListener implements View.OnClickListener {
    final MainActivity activity;
    /**
     * The text view whose background was set on touch-down; onClick resets it.
     */
    private final TextView textView;

    ContactDeveloperEmailClickListener(MainActivity mainActivity, TextView target) {
        activity = mainActivity;
        textView = target;
    }

    @Override
    public void onClick(View v) {
        // Replaces the background set by the touch-down highlight before leaving for the email
        // app.
        textView.setBackgroundResource(android.R.color.transparent);

        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        // EXTRA_EMAIL takes an array of recipients; here the array has one entry.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@developer.example"});
        // Subject is the app name, two spaces, then the uppercased store name, e.g. storeName
        // "amazon" gives "…  (AMAZON STORE)". storeName must be non-null.
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, new StringBuilder(String.valueOf(activity.getResources().getString(R.string.app_name))).append("  (").append(activity.storeName.toUpperCase()).append(" STORE)").toString());
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, activity.buildDeviceInfo(activity));
        // A chooser is always shown, even when only one email client is installed.
        activity.startActivity(Intent.createChooser(emailIntent, "Choose an Email client"));
    }
}
