/*
 * Click handler that starts About through VoiceCmd.context instead of through the activity itself.
 * That context must be set before the first click arrives.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.view.View;

/**
 * Each click opens the About activity from VoiceCmd's stored context.
 */
class VoiceOpenAboutClickListener implements View.OnClickListener 
{
	VoiceCmd VCInstance;

	VoiceOpenAboutClickListener(VoiceCmd instance) 
	{
		VCInstance = instance;
	}

	@Override
	public void onClick(View v) 
	{
		Intent i = new Intent(VCInstance.context, About.class);
		VCInstance.context.startActivity(i);
	}
}
