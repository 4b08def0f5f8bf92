/*
 * Click handler that runs VoiceCmd's feature animation and then gives haptic feedback. It reads
 * the shared AppSettings.vibrationSetting on every click, so a changed setting applies to the next
 * tap.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class VoiceDropClickListener implements View.OnClickListener{
    final VoiceCmd voiceCmd;

    VoiceDropClickListener(VoiceCmd voiceCmd) {
        this.voiceCmd = voiceCmd;
    }

    @Override
    public void onClick(View v) {
        voiceCmd.animateFeatures();
        // Vibrates for 80 ms on click unless vibrationMode is "2".
        if(!AppSettings.vibrationSetting.equals("2")) {voiceCmd.vibrator.vibrate(80);}
    }
}
