/*
 * Opens the VoiceHelp screen on touch, once for each touch event the view delivers.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class HelpTouchListener implements View.OnTouchListener{
  final VoiceCmd voiceCmd;

    HelpTouchListener(VoiceCmd voiceCmd) {
        this.voiceCmd = voiceCmd;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Intent in = new Intent(voiceCmd.appContext, VoiceHelp.class);
        voiceCmd.appContext.startActivity(in);
        // Returning false leaves the event unconsumed, so the view's own handling still runs.
        return false;
    }
}
