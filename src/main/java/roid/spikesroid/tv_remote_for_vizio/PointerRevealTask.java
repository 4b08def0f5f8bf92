/*
 * Waits delay milliseconds on a worker thread, then, on the main thread, reveals four views of
 * VoiceCmd's featureDialog with the come_out animation. style chooses how the views are found, and
 * the value 1 looks them up in featureDialog. Nothing is shown if the activity is finishing when
 * the wait ends.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

class PointerRevealTask extends AsyncTask<Void, Void, Void> 
{
	int index =0, delay = 0, style = 0;
	
	VoiceCmd VCInstance;

	PointerRevealTask(VoiceCmd instance,int delay, int style)
	{
		VCInstance = instance;
		// delay is in milliseconds and goes straight to Thread.sleep.
		this.delay = delay;
		this.style = style;
	}

	protected Void sleepDelay(Void... params) 
	{
		try 
		{
			// Runs from doInBackground, so the pause blocks the task's worker thread rather than
			// the UI.
			Thread.sleep(delay);
		} catch (InterruptedException e) 
		{
			// An interrupt only prints the stack trace, and the reveal then runs early.
			e.printStackTrace();
		}
		return null;
	}

	protected void revealViews(Void result) 
	{
		// The wait can outlast the screen, so views are touched only while VoiceCmd is still open.
		if(!VCInstance.isFinishing())
		{
			ImageView pointingHand = null;
			TextView writeToUs = null,pairingTxt4=null,pairingTxt5=null;
			if(style == 1)
			{
				pointingHand = ((ImageView) VCInstance.featureDialog.findViewById(R.id.pointingHand));
				writeToUs = ((TextView) VCInstance.featureDialog.findViewById(R.id.writeToUs));
				pairingTxt4 = ((TextView) VCInstance.featureDialog.findViewById(R.id.pairingTxt4));
				pairingTxt5 = ((TextView) VCInstance.featureDialog.findViewById(R.id.pairingTxt5));
			}
			writeToUs.setVisibility(View.VISIBLE);
			// Each view loads its own Animation instance, so the four animations run
			// independently.
			writeToUs.startAnimation(AnimationUtils.loadAnimation(VCInstance, R.anim.come_out));
			
			pairingTxt4.setVisibility(View.VISIBLE);
			pairingTxt4.startAnimation(AnimationUtils.loadAnimation(VCInstance, R.anim.come_out));
			
			pairingTxt5.setVisibility(View.VISIBLE);
			pairingTxt5.startAnimation(AnimationUtils.loadAnimation(VCInstance, R.anim.come_out));
			
			pointingHand.setVisibility(View.VISIBLE);
			pointingHand.startAnimation(AnimationUtils.loadAnimation(VCInstance, R.anim.come_out));
		}
	}

	@Override
	protected Void doInBackground(Void... params) 
	{
		return sleepDelay(params);
	}

	@Override
	protected void onPostExecute(Void result) 
	{
		revealViews(result);
	}
}
