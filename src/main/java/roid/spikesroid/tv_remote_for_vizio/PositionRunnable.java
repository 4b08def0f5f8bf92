/*
 * Applies one polled position to the UI. The first update after a new play hides the loading clip
 * and starts the art rotation. Unless the user is dragging the seek bar, it then shows the parts
 * of positionInfo.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.view.animation.AnimationUtils;

class PositionRunnable implements Runnable {

	final PositionPollTask task;

	PositionRunnable(PositionPollTask ref) {

		task = ref;

	}

	@Override
	public void run() {

		// SendMsgTask resets positionState to 0 before setting each new URI, so this block runs
		// once per played item.
		if (task.media.positionState == 0) {
			task.media.positionState = 1;

			task.media.loadClipView.setAnimation(null);
			task.media.loadClipView.setVisibility(View.INVISIBLE);

			if (task.media.mediaType == 3 && task.media.artView != null) {

				task.media.artView.startAnimation(AnimationUtils.loadAnimation(task.media.appContext, R.anim.rotate_clockwise));

			}

		}

		if (!task.media.positionSeekBar.isPressed()) {

			// The first "#"-separated part is split on colons below into three fields, so it must
			// hold at least three.
			task.media.positionParts = task.media.positionInfo.split("#");

			task.media.updateSeekProgress(task.media.positionParts[0], task.media.positionParts[1]);

			if (task.media.seekSupported == 0) {

				task.media.pointingHand.setVisibility(View.GONE);
				task.media.seekTimeText.setVisibility(View.VISIBLE);

				String[] parts = task.media.positionParts[0].split(":");

				// A zero hour is dropped: "00:01:05" shows as "01:05", while "01:02:03" is shown
				// whole.
				if (Integer.parseInt(parts[0]) == 0) {

					task.media.seekTimeText.setText(parts[1] + ":" + parts[2]);

				} else {

					task.media.seekTimeText.setText(task.media.positionParts[0]);

				}

			}

		}

	}
}
