/*
 * Click handler that only runs VoiceCmd.animateFeatures. Unlike VoiceDropClickListener, it gives
 * no vibration.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

/**
 * Each click starts the feature animation in VoiceCmd.
 */
class VoiceQuestionClickListener implements View.OnClickListener 
{
	VoiceCmd VCInstance;

	VoiceQuestionClickListener(VoiceCmd instance) 
	{
		VCInstance = instance;
	}

	@Override
	public void onClick(View v) 
	{
		VCInstance.animateFeatures();
	}
}
