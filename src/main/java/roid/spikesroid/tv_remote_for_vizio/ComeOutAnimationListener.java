/*
 * When the animation it listens to ends, makes the speak and black circle buttons visible again
 * and plays the come_out animation on each of them.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ComeOutAnimationListener implements Animation.AnimationListener{
    final VoiceCmd voiceCmd;

    ComeOutAnimationListener(VoiceCmd voiceCmd) {
        this.voiceCmd = voiceCmd;
    }

    @Override
        public void onAnimationEnd(Animation animation) {
            voiceCmd.speakButton.setVisibility(View.VISIBLE);
            voiceCmd.blackCircleButton.setVisibility(View.VISIBLE);
            // Each button loads its own come_out instance, so the two views run separate animation
            // objects.
            Animation animb = AnimationUtils.loadAnimation(voiceCmd.context, R.anim.come_out);
            voiceCmd.speakButton.startAnimation(animb);
            Animation animc = AnimationUtils.loadAnimation(voiceCmd.context, R.anim.come_out);
            voiceCmd.blackCircleButton.startAnimation(animc);
        }
        @Override
        public void onAnimationRepeat(Animation arg0) {
        }

        @Override
        public void onAnimationStart(Animation arg0) {
        }
    }
