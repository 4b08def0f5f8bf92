package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Animates the zoom from the current scale to targetScale over 500 ms, moving the focus point
 * towards the view center. Each frame reposts this runnable until the time is up.
 */
class ZoomAnimation implements Runnable {
	// The ImageView which owns this listener.
	final TouchImageView imageView;

	private AccelerateDecelerateInterpolator interpolator;
	private long startTime;			// The time we started zooming.

	private float startScale;		// The scale we started at.
	private float targetScale;		// The scale we are ending at.

	// The image point at which we zoom.  It is moved towards the center
	// of the view while the animation runs.
	private float focusX;
	private float focusY;

	// Handed to TouchImageView.scaleAt on every animation step.
	private boolean focusAtCenter;

	// Where the focus point appears on the screen at the start and at the
	// end of the animation.
	private PointF startPoint;
	private PointF endPoint;

	ZoomAnimation(TouchImageView imageView, float targetScale,
				  float focusX, float focusY, boolean focusAtCenter) {
		this.imageView = imageView;
		this.interpolator = new AccelerateDecelerateInterpolator();
		// The state is set before any frame runs. While it is not NONE, double taps do not start
		// another zoom, and TouchListener does no dragging in this state.
		imageView.setState(TouchState.ANIMATE_ZOOM);

		this.startTime = System.currentTimeMillis();
		// The start scale is read once, here, not on the first frame. Each frame computes its
		// scale from this value rather than from the previous frame.
		this.startScale = imageView.currentZoom;
		this.targetScale = targetScale;
		this.focusAtCenter = focusAtCenter;

		// Current image point in focus.
		PointF p = TouchImageView.touchPointToImage(imageView, focusX, focusY, false);
		this.focusX = p.x;
		this.focusY = p.y;

		// Where the focus point in the image appears on the screen right now.
		this.startPoint = imageView.bitmapToTouch(this.focusX, this.focusY);

		// Where we want the focus point to appear when the zoom ends.
		this.endPoint = new PointF(imageView.viewWidth / 2, imageView.viewHeight / 2);
	}

	//
	// @return the current zoom interpolator value.  0 is the start
	// of the zoom, and 1 is the end of the zoom.
	//
	private float elapsedFraction() {
		// How long the animation should last in ms
		float zoomTimeMsec = 500.0f;
		// Wall-clock time is used, so a late frame jumps ahead instead of stretching the
		// animation.
		float elapsedMsec = (System.currentTimeMillis() - startTime);
		// t is clamped to 1 so the last frame lands exactly on targetScale and endPoint. For
		// example, 250 ms elapsed gives t = 0.5, which the interpolator maps to 0.5.
		float t = Math.min(1f, elapsedMsec / zoomTimeMsec);

		return this.interpolator.getInterpolation(t);
	}

	//
	// Translate the image so the focus point in the image appears at the
	// intended place between its start and end position, given the zoom
	// interpolation value, t.
	//
	private void translateToTarget(float t) {
		// Where we want the focus point to be
		float targetX = startPoint.x + (endPoint.x - startPoint.x) * t;
		float targetY = startPoint.y + (endPoint.y - startPoint.y) * t;

		// Where the focus point appears right now.
		PointF currentPoint = imageView.bitmapToTouch(focusX, this.focusY);

		// Subtract the current position and add the target position
		imageView.matrix.postTranslate(targetX - currentPoint.x, targetY - currentPoint.y);
	}

	//
	// Interpolate between the start zoom scale and target zoom scale.
	//
	// @return the scale factor relative to the current zoom
	//
	private double interpolateScale(float t) {
		// Interpolate between startScale and targetScale so the zooming accelerates
		// and decelerates smoothly, and figure out what relative scale we need to
		// be at to achieve this scale.
		float interpolatedScale = startScale + (targetScale - startScale) * t;

		// scaleAt multiplies the current zoom, so a ratio is returned. For example, with a start
		// of 1, a target of 3 and t = 0.5, the wanted scale is 2. At a current zoom of 1.5 the
		// ratio is about 1.333.
		return (double) interpolatedScale / imageView.currentZoom;
	}

	// Main zooming step.  On every animation step, we check the elapsed time
	// since the start of the animation, calculate the current scale and apply
	// necessary transforms.  The next animation frame request is only posted if
	// the requested animation duration has yet to elapse.
	@Override
	public void run() {
		// Current zoom value of our interpolation.  0 is the beginning, and 1 is
		// the end of the interpolation.
		float elapsedFraction = elapsedFraction();

		// Desired scale the image should be at t.  This may not be the final scale,
		// but the one we want at time t, given our interpolation.
		double actualScale = interpolateScale(elapsedFraction);
		// Scaling happens before translating, because translateToTarget measures where the focus
		// point lands after this frame's scale.
		TouchImageView.scaleAt(imageView, actualScale, focusX, focusY, focusAtCenter);

		// Move the focus point towards its target position.
		translateToTarget(elapsedFraction);

		imageView.fixScaleTranslation();

		imageView.setImageMatrix(imageView.matrix);
		if (imageView.imageChangedListener != null) {
			this.imageView.imageChangedListener.onImageChanged();
		}

		// Check if we need to keep going.  If so, request another frame.
		if (elapsedFraction < 1) {
			// The animation keeps posting frames until t reaches 1. Only the final frame returns
			// the state to NONE.
			TouchImageView.postAnimation(imageView, this);
		} else {
			imageView.setState(TouchState.NONE);
		}
	}
}
