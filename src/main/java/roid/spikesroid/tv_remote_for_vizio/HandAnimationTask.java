/*
 * Plays one stage of a three-stage hand hint after a delay: the sleep runs on a background thread
 * and the view work runs in onPostExecute on the UI thread. Stages 1 and 2 each request the next
 * stage through runDelayedBackgroundTask with 4500 ms, so stage 1 leads to stage 2 and then to
 * stage 3.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

class HandAnimationTask extends AsyncTask<Void, Integer, Void> {
	// Waits for the given delay, then plays the given stage of the
	// hand animation.
	final VoiceCmd voiceCmd;
	private final int delayMs;
	private final int stage;
	int progress = 0;

	HandAnimationTask(VoiceCmd voiceCmd, int delayMs, int stage) {
		this.voiceCmd = voiceCmd;
		this.delayMs = delayMs;
		this.stage = stage;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// If the sleep is interrupted, the stack trace is printed and the stage still plays,
			// only sooner.
			Thread.sleep(this.delayMs);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
  /* This runs on UI thread */
	protected void onPostExecute(Void result) {
		// Skips all view work once the activity is finishing, which also ends the chain of stages.
		if (!this.voiceCmd.isFinishing()) {
			final ImageView hand1 = (ImageView) this.voiceCmd.findViewById(R.id.hand1);
			final ImageView hand2 = (ImageView) this.voiceCmd.findViewById(R.id.hand2);

			if (stage == 1) {
				hand1.setVisibility(ImageView.VISIBLE);
        Animation hand1Animation = AnimationUtils.loadAnimation(this.voiceCmd, R.anim.bounce_from_right);
				hand1.startAnimation(hand1Animation);
				this.voiceCmd.runDelayedBackgroundTask(2, 4500);
			}
			if (stage == 2) {
				hand1.setAnimation(null);
				hand1.setVisibility(ImageView.GONE);

				hand2.setVisibility(ImageView.VISIBLE);
        Animation hand2Animation = AnimationUtils.loadAnimation(this.voiceCmd, R.anim.bounce_from_left);
				hand2.startAnimation(hand2Animation);
				this.voiceCmd.runDelayedBackgroundTask(3, 4500);
			}
			if (stage == 3) {
				hand2.setAnimation(null);
				hand2.setVisibility(ImageView.GONE);
			}
		}
	}

}
