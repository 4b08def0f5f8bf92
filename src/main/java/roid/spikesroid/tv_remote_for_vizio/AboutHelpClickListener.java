/*
 * Click handler that opens a new About activity from the context stored on the current About
 * instance.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.view.View;

class AboutHelpClickListener implements View.OnClickListener{

    /**
     * Supplies the context used both to build and to start the intent.
     */
    final About activity;

    AboutHelpClickListener(About activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Starts About again, using the context field of the current About activity.
        Intent appInfoIntent = new Intent(activity.context, About.class);
        activity.context.startActivity(appInfoIntent);
    }
}
