/*
 * SeekBar subclass that has only the (Context, AttributeSet) constructor, the one used when a
 * layout is inflated. setProgressAndThumb is a synchronized wrapper around setProgress.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The volume panel's slider: a SeekBar whose level the panel sets when it opens.
 */
public class VolumeSeekBar extends SeekBar {

	public VolumeSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Moves the bar and its thumb to the level, as a drag would (the seek listeners follow it). */
	public synchronized void setProgressAndThumb(int progress) {
		setProgress(progress);
	}
}
