package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Matrix;

/**
 * Drives a fling. Each frame adds the scroller's movement since the previous frame to the image
 * matrix.
 */
class FlingRunnable implements Runnable {
	// The ImageView which owns this listener.
	final TouchImageView imageView;

	// Our wrapped scroller, that helps fling.
	ScrollerWrapper scroller;

	// The last values returned from scroller.getCurrX() and scroller.getCurrY()
	int lastX;
	int lastY;

	FlingRunnable(TouchImageView imageView, int vX, int vY) {
		this.imageView = imageView;
		imageView.setState(TouchState.FLING);

		scroller = new ScrollerWrapper(imageView, imageView.context);

		// Determine current translation, so we know where to constrain it to.
		imageView.matrix.getValues(imageView.matrixValues);
		int transX = (int) imageView.matrixValues[Matrix.MTRANS_X];
		int transY = (int) imageView.matrixValues[Matrix.MTRANS_Y];

		// Its possible that the image is smaller than the screen.  We don't
		// want to fling the image to outside of the screen, so we determine
		// our constraints accordingly.  If the image is smaller, then the
		// x and y must be constrained to the actual image value.
		int minX;
		int maxX;

		// When the image is wider than the view, the translation may range from viewWidth -
		// imageWidth up to 0. For example, a 1080 px view and a 1500 px image give -420..0.
		// Otherwise min and max both equal the current translation, so the fling cannot move on
		// that axis.
		if (imageView.getImageWidth() > imageView.viewWidth) {
			minX = imageView.viewWidth - (int) imageView.getImageWidth();
			maxX = 0;
		} else {
			minX = maxX = transX;
		}

		int minY;
		int maxY;
		if (imageView.getImageHeight() > imageView.viewHeight) {
			minY = imageView.viewHeight - (int) imageView.getImageHeight();
			maxY = 0;
		} else {
			minY = maxY = transY;
		}

		// Fling will trigger a scroll
		scroller.fling(transX, transY, vX, vY, minX, maxX, minY, maxY);
		// Starting lastX and lastY at the fling origin makes the first frame's delta relative to
		// the current translation.
		lastX = transX;
		lastY = transY;
	}

	//
	// Cancels the fling animation.
	//
	public void cancelFling() {
		// Does nothing once run has dropped a finished scroller.
		if (scroller != null) {
			imageView.setState(TouchState.NONE);
			scroller.forceFinished(true);
		}
	}

	//
	// Post a callback if the animation is neither finished nor canceled.
	//
	@Override
	public void run() {
		// Notify touch event listeners if registered.
		if (this.imageView.imageChangedListener != null) {
			this.imageView.imageChangedListener.onImageChanged();
		}

		// Finished or canceled: drop the scroller.
		if (scroller.isFinished()) {
			// A finished scroller is dropped and no further frame is posted.
			scroller = null;
			return;
		}

		if (scroller.updateScroll()) {
			// Distance moved since the last frame of the fling.
			int newX = scroller.getCurrX();
			int newY = scroller.getCurrY();
			// postTranslate is relative, so only the step since the last frame is applied. Any
			// adjustment made by fixTranslation is kept.
			int transX = newX - lastX;
			int transY = newY - lastY;

			lastX = newX;
			lastY = newY;

			// Do the translation
			imageView.matrix.postTranslate(transX, transY);
			imageView.fixTranslation();
			imageView.setImageMatrix(imageView.matrix);

			// Post the next frame so we can make another adjustment.
			TouchImageView.postAnimation(imageView, this);
		}
	}
}
