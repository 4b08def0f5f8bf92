/*
 * Click handler for VoiceCmd that gives haptic feedback only, using the activity's shared vibrator
 * and reading AppSettings.vibrationSetting on every click.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class VoiceVibrateClickListener implements View.OnClickListener{
    final VoiceCmd voiceCmd;

        VoiceVibrateClickListener(VoiceCmd voiceCmd) {
            this.voiceCmd = voiceCmd;
        }

        @Override
        public void onClick(View v) {
            // The click's only effect is an 80 ms vibration, skipped when vibrationMode is "2".
            if(!AppSettings.vibrationSetting.equals("2")) {voiceCmd.vibrator.vibrate(80);}
        }
    }
