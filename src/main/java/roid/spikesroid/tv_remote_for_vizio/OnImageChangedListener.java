package roid.spikesroid.tv_remote_for_vizio;

/** 
 * An interface that is called after an image change is completed.
 * This doesn't provide insight into whether the zoom, translation and scale just changed, or if they have
 * stopped changing.
 */
public interface OnImageChangedListener { 	
	/**
	 * Called from touch, pinch, fling and zoom-animation frames, so it may fire many times during
	 * one gesture.
	 */
	public void onImageChanged();
}
