/*
 * Waits a set number of milliseconds off the main thread, then fades in hidden views of the custom
 * remote's feature dialog. The sleep runs in doInBackground. The view work runs in onPostExecute,
 * which AsyncTask calls on the UI thread once the wait is over. With mode 1 the task picks a
 * pointing hand image and three text views, then shows each one with the come_out animation.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

class DelayedAnimationTask extends AsyncTask<Void, Void, Void> {

	private final CustomRemote remote;
	private final int mode;
	private final int delay;
	int counter = 0;

	DelayedAnimationTask(CustomRemote remote, int delay, int mode) {

		this.remote = remote;
		this.delay = delay;
		this.mode = mode;
	}

	@Override
	protected Void doInBackground(Void... voids) {

		try {
			// The delay is in milliseconds. Sleeping on the worker thread keeps the screen
			// responsive during the wait.
			Thread.sleep(delay);
		} catch (InterruptedException e) {
			// An interruption only cuts the wait short, and the views are still animated
			// afterwards.
			e.printStackTrace();
		}

		return null;
	}

	protected void onPostExecute(Void void1) {

		// Once the remote is closing, no view is touched.
		if (!remote.isFinishing()) {

			TextView regularText1;
			TextView regularText2;
			TextView strikeText;
			ImageView imageView1;

			if (mode == 1) {
				imageView1 = (ImageView) remote.featureDialog
						.findViewById(R.id.pointingHand);
				regularText1 = (TextView) remote.featureDialog
						.findViewById(R.id.writeToUs);
				regularText2 = (TextView) remote.featureDialog
						.findViewById(R.id.pairingTxt4);
				strikeText = (TextView) remote.featureDialog
						.findViewById(R.id.pairingTxt5);
			} else {
				regularText2 = null;
				regularText1 = null;
				strikeText = null;
				imageView1 = null;
			}

			// Each view is made visible before its animation starts, so the fade plays on a view
			// that is shown.
			regularText1.setVisibility(View.VISIBLE);
			new AnimationUtils();
			regularText1.startAnimation(AnimationUtils.loadAnimation(
					remote, R.anim.come_out));

			regularText2.setVisibility(View.VISIBLE);
			new AnimationUtils();
			regularText2.startAnimation(AnimationUtils.loadAnimation(
					remote, R.anim.come_out));
			strikeText.setVisibility(View.VISIBLE);
			new AnimationUtils();

			strikeText.startAnimation(AnimationUtils.loadAnimation(remote, R.anim.come_out));

			imageView1.setVisibility(View.VISIBLE);
			new AnimationUtils();

			imageView1.startAnimation(AnimationUtils.loadAnimation(remote, R.anim.come_out));
		}
	}
}
