/*
 * Holds a TouchImageView's scale, translation and scale type, together with the view itself, in
 * one value object.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.widget.ImageView;

class SavedState {
	final TouchImageView view;
	/**
	 * All four values are public and mutable, so holders can change them after construction.
	 */
	public float scale;
	public float translateX;
	public float translateY;
	public ImageView.ScaleType scaleType;

	public SavedState(
            TouchImageView view,
            float scale,
            float translateX,
            float translateY,
            ImageView.ScaleType scaleType) {
        this.view = view;
        this.scale = scale;
        this.translateX = translateX;
        this.translateY = translateY;
        this.scaleType = scaleType;
    }
}
