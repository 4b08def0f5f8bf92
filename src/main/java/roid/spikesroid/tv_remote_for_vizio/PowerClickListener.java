/*
 * Starts voice input from the power button when the activity is not already listening. It first
 * hides the speak buttons and vibrates for 80 ms unless vibrationSetting is "2".
 * RemoteConfig.voiceMode picks the path: mode 0 needs an ad result and voice support, mode 1
 * starts at once, and mode 2 needs a non-"0" unlock flag plus an ad result.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class PowerClickListener implements View.OnClickListener{
    final VoiceCmd voiceCmd;

        PowerClickListener(VoiceCmd voiceCmd) {
            this.voiceCmd = voiceCmd;
        }

        @Override
        public void onClick(View v) {
            // A nonzero listeningState makes the click do nothing.
            if (voiceCmd.listeningState == 0) {
                voiceCmd.speakButton.setVisibility(View.INVISIBLE);
                voiceCmd.blackCircleButton.setVisibility(View.INVISIBLE);

                MainActivity mainhere = new MainActivity();

                if(!AppSettings.vibrationSetting.equals("2")) {voiceCmd.vibrator.vibrate(80);}

                // Check whether an ad has to be shown first
                if (RemoteConfig.voiceMode == 0) {
                    // A nonzero return from showAdIfReady lets recognition go ahead; zero stops
                    // the flow here.
                    int xy = mainhere.showAdIfReady(voiceCmd.appContext);
                    if (xy != 0) {
                        if (RemoteConfig.voiceSupported == 1 ) {
                            voiceCmd.startVoiceRecognitionIfSupported();
                        } else {
                            // Without voice support the user gets a dialog, and the buttons hidden
                            // above are shown and animated back in.
                            mainhere.showSingleButtonDialog(voiceCmd.appContext, voiceCmd.getResources().getString(R.string.notPresentStatus), voiceCmd.getResources().getString(R.string.notPresentStatus),0);
                            voiceCmd.speakButton.setVisibility(View.VISIBLE);
                            voiceCmd.blackCircleButton.setVisibility(View.VISIBLE);
                            Animation anim1 = AnimationUtils.loadAnimation(voiceCmd, R.anim.come_out);
                            voiceCmd.speakButton.startAnimation(anim1);
                            Animation anim2 = AnimationUtils.loadAnimation(voiceCmd, R.anim.come_out);
                            voiceCmd.blackCircleButton.startAnimation(anim2);
                        }
                    }
                } else {
                    if (RemoteConfig.voiceMode == 1) {
                        voiceCmd.startVoiceRecognitionIfSupported();
                    } else if ((RemoteConfig.voiceMode == 2) && (!RemoteConfig.voiceUnlockFlag.equals("0"))) {
                        int xy = mainhere.showAdIfReady(voiceCmd.appContext);
                        if (xy != 0) {
                            voiceCmd.startVoiceRecognitionIfSupported();
                        }
                    }
                }
            }
        }
    }
