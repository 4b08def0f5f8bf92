/*
 * Click handler that passes a second fixed video id to activity.openYoutube and changes nothing
 * else.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class VideoLinkTwoClickListener implements View.OnClickListener{

    final MainActivity activity;

    VideoLinkTwoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openYoutube("3JEvM7gvcNE");
    }
}
