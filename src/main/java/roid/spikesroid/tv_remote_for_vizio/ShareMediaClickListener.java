/*
 * Click handler that dismisses the static contactDialog and then starts the ShareMedia activity
 * from MainActivity.appContext. Both static fields must be set before a click arrives.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.view.View;

class ShareMediaClickListener implements View.OnClickListener{

    final MainActivity activity;

    ShareMediaClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.contactDialog.dismiss();

        Intent sendFileIntent =new Intent(MainActivity.appContext, ShareMedia.class);
        MainActivity.appContext.startActivity(sendFileIntent);
    }
}
