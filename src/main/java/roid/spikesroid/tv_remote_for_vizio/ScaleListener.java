/*
 * Applies pinch gestures to the owning TouchImageView. During the pinch, each scale factor is
 * applied at the gesture focus; on release, any zoom outside minScale to maxScale is animated back
 * to the nearest bound.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.ScaleGestureDetector;

class ScaleListener
				extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final TouchImageView view;

    ScaleListener(
            TouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        TouchImageView.scaleAt(
                view,
                detector.getScaleFactor(),
                detector.getFocusX(),
                detector.getFocusY(),
                true
        );
        if (view.imageChangedListener != null) {
            view.imageChangedListener.onImageChanged();
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // ZOOM keeps TouchListener's drag handling out, since that handling only acts in NONE,
        // DRAG or FLING.
        view.setState(TouchState.ZOOM);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);

        view.setState(TouchState.NONE);
        float targetZoom = view.currentZoom;

        boolean animateToZoomBoundary = false;
        // With maxScale 3, a pinch that ended at 3.4 animates back to 3; a zoom already within
        // bounds leaves targetZoom unchanged and posts nothing.
        if (view.currentZoom > view.maxScale) {
            targetZoom = view.maxScale;
            animateToZoomBoundary = true;

        } else if (view.currentZoom < view.minScale) {
            targetZoom = view.minScale;
            animateToZoomBoundary = true;
        }

        if (animateToZoomBoundary) {
            // The boundary animation zooms about the view centre rather than the pinch focus.
            ZoomAnimation zoom = new ZoomAnimation(
                    view,
                    targetZoom,
                    view.viewWidth / 2,
                    view.viewHeight / 2,
                    true);
            TouchImageView.postAnimation(
                    view,
                    zoom);
        }
    }
}
