/*
 * Runnable that refreshes the ShareMedia audio position display for one progress value. It reads
 * the player position through the ProgressSeekListener's ShareMedia and stores it in
 * currentPosition before checking it.
 */
package roid.spikesroid.tv_remote_for_vizio;

class AudioSeekRunnable implements Runnable {
	final ProgressSeekListener listener;
	private final int progress;

	AudioSeekRunnable(ProgressSeekListener listener, int progress) {
		this.listener = listener;
		this.progress = progress;
	}

	/**
	 * Refreshes the time label and bar only while the reported position has not passed the
	 * duration.
	 */
	public void run() {
		listener.media.currentPosition = listener.media.getAudioPosition(listener.media.audioPlayer);
		if (listener.media.currentPosition <= listener.media.duration) {
			// The label shows elapsedTimeText followed by " / "; no total is appended here.
			listener.media.audioTimeText.setText(new StringBuilder(String.valueOf(listener.media.elapsedTimeText)).append(" / ").toString());
			listener.media.audioSeekBar.setProgress(progress);
		}
	}
}
