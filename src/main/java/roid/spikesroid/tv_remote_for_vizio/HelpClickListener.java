/*
 * Opens the VoiceHelp screen when the view it is set on is clicked, starting it from the
 * activity's appContext.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.view.View;

class HelpClickListener implements View.OnClickListener{
    final VoiceCmd voiceCmd;

        HelpClickListener(VoiceCmd voiceCmd) {
            this.voiceCmd = voiceCmd;
        }

        @Override
        public void onClick(View v) {
            Intent in = new Intent(voiceCmd.appContext, VoiceHelp.class);
            voiceCmd.appContext.startActivity(in);
        }
    }
