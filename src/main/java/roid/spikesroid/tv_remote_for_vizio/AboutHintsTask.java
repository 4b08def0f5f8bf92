/*
 * Waits a given number of milliseconds off the UI thread, then reveals four hint views on the
 * About screen with a come-out animation. doInBackground hands off to waitDelay and onPostExecute
 * to showHints, so the sleep never blocks the UI and the view changes run on the UI thread. The
 * reveal is skipped when the About activity is already finishing by the time the wait ends.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

class AboutHintsTask extends AsyncTask<Void, Void, Void> {
	private final int delayMillis;
	private final int variant;
	final About about;

	int counter = 0;
	AboutHintsTask(About about, int delayMillis, int variant) {
		this.about = about;
		this.delayMillis = delayMillis;
		this.variant = variant;
	}

	/**
	 * Sleeps for delayMillis; an interruption is printed and the wait simply ends early.
	 */
	protected Void waitDelay(Void... params) {
		try {
			Thread.sleep(delayMillis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void showHints(Void params) {
		if (!about.isFinishing()) {
			ImageView pointingHand = null;
			TextView writeToUs = null;
			TextView pairingTxt4 = null;
			TextView pairingTxt5 = null;

			// Variants 1 and 2 both look up the same four views by id.
			if (variant == 1) {
				pointingHand = (ImageView) about.findViewById(R.id.pointingHand);
				writeToUs = (TextView) about.findViewById(R.id.writeToUs);
				pairingTxt4 = (TextView) about.findViewById(R.id.pairingTxt4);
				pairingTxt5 = (TextView) about.findViewById(R.id.pairingTxt5);
			} else if (variant == 2) {
				pointingHand = (ImageView) about.findViewById(R.id.pointingHand);
				writeToUs = (TextView) about.findViewById(R.id.writeToUs);
				pairingTxt4 = (TextView) about.findViewById(R.id.pairingTxt4);
				pairingTxt5 = (TextView) about.findViewById(R.id.pairingTxt5);
			}

			writeToUs.setVisibility(View.VISIBLE);
			writeToUs.startAnimation(AnimationUtils.loadAnimation(about,
					R.anim.come_out));

			pairingTxt4.setVisibility(View.VISIBLE);
			pairingTxt4.startAnimation(AnimationUtils.loadAnimation(about,
					R.anim.come_out));

			pairingTxt5.setVisibility(View.VISIBLE);
			pairingTxt5.startAnimation(AnimationUtils.loadAnimation(about,
					R.anim.come_out));

			pointingHand.setVisibility(View.VISIBLE);
			pointingHand.startAnimation(AnimationUtils.loadAnimation(about,
					R.anim.come_out));
		}
	}

	/**
	 * Runs on a worker thread, so only the sleep happens here.
	 */
	protected Void doInBackground(Void... params) {
		return waitDelay(params);
	}

	/**
	 * Runs on the UI thread after the wait, which is why all view lookups and animations are done
	 * in showHints.
	 */
	protected void onPostExecute(Void result) {
		showHints(result);
	}

}
