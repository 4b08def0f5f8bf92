/*
 * Opens the feature dialog with argument 2 on the VoiceCmd activity whenever the view is clicked.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class ModeClickListener implements View.OnClickListener{
    final VoiceCmd voiceCmd;

        ModeClickListener(VoiceCmd voiceCmd) {
            this.voiceCmd = voiceCmd;
        }

        @Override
        public void onClick(View v) {
            voiceCmd.showFeatureDialog(2);
        }
    }
