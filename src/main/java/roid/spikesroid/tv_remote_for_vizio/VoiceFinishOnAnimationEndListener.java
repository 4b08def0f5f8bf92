/*
 * Animation listener that closes VoiceCmd from onAnimationEnd. Finishing there lets the attached
 * animation play through before the activity goes away.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.animation.Animation;

/**
 * Finishes VoiceCmd when the attached animation ends; start and repeat events are ignored.
 */
class VoiceFinishOnAnimationEndListener implements Animation.AnimationListener 
{
	VoiceCmd VCInstance;

	VoiceFinishOnAnimationEndListener(VoiceCmd instance) 
	{
		VCInstance = instance;
	}

	@Override
	public void onAnimationEnd(Animation animation) 
	{
		VCInstance.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
