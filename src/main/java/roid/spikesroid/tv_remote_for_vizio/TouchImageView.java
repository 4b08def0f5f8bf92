/*
 * Zoomable image view. The constructor sends all touch handling through a TouchListener and two
 * gesture detectors, each built with a listener that holds this view. Every pan and zoom edits the
 * shared matrix field and reads it back through the matrixValues scratch array, so getImageWidth
 * and getImageHeight always reflect the current scale. fitImage sets the baseline whenever a
 * bitmap is set or the view is resized. onSizeChanged saves the zoom and centre point before
 * fitting and restores them afterwards. The view size fields are zero until the first
 * onSizeChanged, and fitting waits for them.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * An ImageView that fits its image into the view and lets the user pinch, double tap, drag and
 * fling it. The image matrix holds the fitting scale times currentZoom, and the translation; the
 * translation keeps the image inside the view's edges.
 */
public class TouchImageView extends ImageView {
	Context context;

	// The image matrix, and a scratch array for its values.
	Matrix matrix = new Matrix();
	float[] matrixValues = new float[9];

	TouchState state = TouchState.NONE;

	// The zoom relative to the fitted image: 1 shows the whole image.
	float currentZoom = 1f;
	/**
	 * These bound currentZoom in scaleImage; with these defaults a pinch may reach 0.75 to 3.75,
	 * and other zooms 1 to 3.
	 */
	float minScale = 1f;
	float maxScale = 3f;

	/**
	 * Set only in onSizeChanged, so both stay zero before the first layout; fitImage and saveZoom
	 * check for this.
	 */
	int viewWidth;
	int viewHeight;

	FlingRunnable fling;

	GestureDetector.OnDoubleTapListener doubleTapListener;
	OnImageChangedListener imageChangedListener;
	// The listener set with setOnTouchListener; TouchListener gives it every event.
	View.OnTouchListener userTouchListener;

	ScaleGestureDetector scaleDetector;
	GestureDetector gestureDetector;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
		gestureDetector = new GestureDetector(context, new GestureListener(this));
		setScaleType(ScaleType.MATRIX);
		// super is called directly because this class's own setOnTouchListener only stores the
		// listener; calling the override would leave the internal handler uninstalled.
		super.setOnTouchListener(new TouchListener(this));
	}

	@Override
	public void setOnTouchListener(View.OnTouchListener listener) {
		userTouchListener = listener;
	}

	// A new image is shown whole, fitted into the view.
	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		// Any zoom and pan from the previous image are discarded, because fitImage resets
		// currentZoom and the matrix.
		fitImage();
	}

	// A rotation gives the view a new size: the image is fitted to it again, and the zoom and
	// the image point at the view's centre are kept.
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The state must be read before viewWidth and viewHeight change, because saveZoom measures
		// the translation from the old view centre.
		SavedState kept = saveZoom();
		viewWidth = w;
		viewHeight = h;
		fitImage();
		restoreZoom(kept);
	}

	void setState(TouchState state) {
		this.state = state;
	}

	// The width of the image as shown, in view pixels.
	float getImageWidth() {
		Drawable drawable = getDrawable();
		matrix.getValues(matrixValues);
		// MSCALE_X already holds the fit scale times currentZoom. For example, a 1000-pixel-wide
		// image fitted at 0.5 and zoomed 2 shows 1000 pixels wide.
		return drawable == null ? 0 : drawable.getIntrinsicWidth() * matrixValues[Matrix.MSCALE_X];
	}

	/**
	 * Same as getImageWidth, along the vertical axis.
	 */
	float getImageHeight() {
		Drawable drawable = getDrawable();
		matrix.getValues(matrixValues);
		return drawable == null ? 0 : drawable.getIntrinsicHeight() * matrixValues[Matrix.MSCALE_Y];
	}

	// A drag moves the image along an axis only where the image is bigger than the view.
	float fixDragTranslation(float delta, float viewSize, float contentSize) {
		// For example, in a 400-wide view a 300-wide image gets no horizontal move, while a
		// 600-wide image moves by the full delta.
		return contentSize <= viewSize ? 0 : delta;
	}

	// Moves the image back inside the view's edges: an image bigger than the view covers it, a
	// smaller one stays within it.
	void fixTranslation() {
		// fixTranslation adds the correction edgeFix computes for each axis to the current
		// translation.
		matrix.getValues(matrixValues);
		float transX = matrixValues[Matrix.MTRANS_X];
		float transY = matrixValues[Matrix.MTRANS_Y];
		matrix.postTranslate(
				edgeFix(transX, viewWidth, getImageWidth()),
				edgeFix(transY, viewHeight, getImageHeight()));
	}

	/**
	 * Allowed translations lie between low and high, and the correction brings trans back to the
	 * nearer one. For example, with view 400 and content 600 (range -200..0), trans 50 returns -50
	 * and trans -250 returns 50. With content 300 (range 0..100), trans 120 returns -20.
	 */
	private static float edgeFix(float trans, float viewSize, float contentSize) {
		float low = Math.min(0, viewSize - contentSize);
		float high = Math.max(0, viewSize - contentSize);
		if (trans < low) {
			return low - trans;
		}
		if (trans > high) {
			return high - trans;
		}
		return 0;
	}

	// After a zoom: the image is kept inside the edges, and centred on an axis where it is
	// smaller than the view.
	void fixScaleTranslation() {
		// fixTranslation runs first, then centring overwrites the translation on any small axis.
		// For example, a 300-wide image in a 400-wide view gets translation 50.
		fixTranslation();
		float imageWidth = getImageWidth();
		float imageHeight = getImageHeight();
		matrix.getValues(matrixValues);
		if (imageWidth < viewWidth) {
			matrixValues[Matrix.MTRANS_X] = (viewWidth - imageWidth) / 2;
		}
		if (imageHeight < viewHeight) {
			matrixValues[Matrix.MTRANS_Y] = (viewHeight - imageHeight) / 2;
		}
		matrix.setValues(matrixValues);
	}

	// Where a point of the bitmap is shown in the view.
	PointF bitmapToTouch(float bx, float by) {
		// The shown point is the translation plus the bitmap point times the scale. For example,
		// with translation 50 and scale 0.5, bx 200 shows at 150.
		matrix.getValues(matrixValues);
		return new PointF(
				matrixValues[Matrix.MTRANS_X] + bx * matrixValues[Matrix.MSCALE_X],
				matrixValues[Matrix.MTRANS_Y] + by * matrixValues[Matrix.MSCALE_Y]);
	}

	// The point of the bitmap under a point of the view; clip keeps it within the bitmap.
	static PointF touchPointToImage(TouchImageView view, float x, float y, boolean clip) {
		// Static, package-level access to the private conversion.
		return view.touchToBitmap(x, y, clip);
	}

	private PointF touchToBitmap(float x, float y, boolean clip) {
		matrix.getValues(matrixValues);
		// This is the inverse of bitmapToTouch. With translation 50 and scale 0.5, view x 150 maps
		// back to (150 - 50) / 0.5 = 200.
		float bx = (x - matrixValues[Matrix.MTRANS_X]) / matrixValues[Matrix.MSCALE_X];
		float by = (y - matrixValues[Matrix.MTRANS_Y]) / matrixValues[Matrix.MSCALE_Y];
		Drawable drawable = getDrawable();
		if (clip && drawable != null) {
			// With clip on, a point left of the image, such as -20, becomes 0, and one past the
			// right edge becomes the intrinsic width.
			bx = Math.min(Math.max(bx, 0), drawable.getIntrinsicWidth());
			by = Math.min(Math.max(by, 0), drawable.getIntrinsicHeight());
		}
		return new PointF(bx, by);
	}

	// Multiplies the zoom by deltaScale around the view point (focusX, focusY). The zoom stays
	// within minScale..maxScale; during a pinch (pinch true) it may go a quarter past either.
	static void scaleAt(TouchImageView view, double deltaScale, float focusX, float focusY, boolean pinch) {
		view.scaleImage(deltaScale, focusX, focusY, pinch);
	}

	private void scaleImage(double deltaScale, float focusX, float focusY, boolean pinch) {
		// The range is applied to the product currentZoom times deltaScale, not to deltaScale
		// itself.
		float lowest = pinch ? minScale * 0.75f : minScale;
		float highest = pinch ? maxScale * 1.25f : maxScale;
		// For example, with currentZoom 2.5 and deltaScale 1.5 and no pinch, 3.75 is clamped to 3,
		// so factor is 3 / 2.5 = 1.2.
		float zoom = (float) Math.max(lowest, Math.min(highest, currentZoom * deltaScale));
		float factor = zoom / currentZoom;
		currentZoom = zoom;
		// Scaling about the focus keeps that view point fixed, until fixScaleTranslation shifts
		// the image back inside the edges; setImageMatrix is not called here.
		matrix.postScale(factor, factor, focusX, focusY);
		fixScaleTranslation();
	}

	// Runs the runnable before the next frame is drawn.
	static void postAnimation(TouchImageView view, Runnable runnable) {
		view.postOnAnimation(runnable);
	}

	// Shows the whole image at zoom 1, centred; until the view is measured, the matrix is left as is.
	private void fitImage() {
		currentZoom = 1f;
		matrix.reset();
		Drawable drawable = getDrawable();
		if (drawable != null && viewWidth > 0 && viewHeight > 0
				&& drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
			// The smaller ratio makes the whole image fit. For example, a 1000x500 image in a
			// 400x800 view gets 0.4, shows at 400x200, and is translated by (0, 300).
			float fit = Math.min((float) viewWidth / drawable.getIntrinsicWidth(),
					(float) viewHeight / drawable.getIntrinsicHeight());
			matrix.setScale(fit, fit);
			matrix.postTranslate((viewWidth - fit * drawable.getIntrinsicWidth()) / 2,
					(viewHeight - fit * drawable.getIntrinsicHeight()) / 2);
		}
		// Called in every case, so an unmeasured view or a missing image gets the reset identity
		// matrix.
		setImageMatrix(matrix);
	}

	// The zoom, and the translation from the view's centre in image sizes; null before the view
	// is measured or without an image.
	private SavedState saveZoom() {
		// Nothing is saved before the first layout or without an image, and restoreZoom then
		// leaves the fresh fit as is.
		if (getDrawable() == null || viewWidth == 0 || viewHeight == 0) {
			return null;
		}
		float imageWidth = getImageWidth();
		float imageHeight = getImageHeight();
		matrix.getValues(matrixValues);
		// For example, in a 400-wide view with translation -100 and an 800-wide shown image,
		// translateX is (-100 - 200) / 800 = -0.375.
		return new SavedState(this, currentZoom,
				(matrixValues[Matrix.MTRANS_X] - viewWidth / 2f) / imageWidth,
				(matrixValues[Matrix.MTRANS_Y] - viewHeight / 2f) / imageHeight,
				getScaleType());
	}

	private void restoreZoom(SavedState kept) {
		if (kept == null || getDrawable() == null) {
			return;
		}
		setScaleType(kept.scaleType);
		// After fitImage, currentZoom is 1, so this scales to the saved zoom, clamped to
		// minScale..maxScale. The focus 0,0 does not matter because the translation is set again
		// below.
		scaleImage(kept.scale / currentZoom, 0, 0, false);
		float imageWidth = getImageWidth();
		float imageHeight = getImageHeight();
		matrix.getValues(matrixValues);
		// For example, in an 800-wide view with the image now 1600 wide and translateX -0.375, the
		// target translation is 400 - 600 = -200.
		matrix.postTranslate(
				viewWidth / 2f + kept.translateX * imageWidth - matrixValues[Matrix.MTRANS_X],
				viewHeight / 2f + kept.translateY * imageHeight - matrixValues[Matrix.MTRANS_Y]);
		fixScaleTranslation();
		// The matrix is applied to the view only after both the zoom and the edge fixes.
		setImageMatrix(matrix);
	}
}
