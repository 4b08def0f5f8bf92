/*
 * Turns gestures on the owning TouchImageView into zoom and fling animations, and gives an
 * optional double tap listener the first look at taps. Double taps and flings each build a
 * runnable and pass it to TouchImageView.postAnimation, while single taps and long presses fall
 * back to the view's own click handling.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.GestureDetector;
import android.view.MotionEvent;

//
// The gesture detectors
//
class GestureListener
				extends GestureDetector.SimpleOnGestureListener {

    final TouchImageView view;

    GestureListener(
            TouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean consumed = false;
        if (view.doubleTapListener != null) {
            consumed = view.doubleTapListener.onDoubleTap(e);
        }
        // The zoom toggle fires only in the NONE state, and it then consumes the event even if the
        // external listener did not.
        if (view.state == TouchState.NONE) {
            // With minScale 1 and maxScale 3, a zoom of exactly 1 goes to 3, while any other zoom,
            // such as 2, goes back to 1.
            float targetZoom = (view.currentZoom == view.minScale) ? view.maxScale : view.minScale;
            ZoomAnimation doubleTap = new ZoomAnimation(view, targetZoom, e.getX(), e.getY(), false);
            TouchImageView.postAnimation(view, doubleTap);
            consumed = true;
        }
        return consumed;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        if (view.doubleTapListener != null) {
            return view.doubleTapListener.onDoubleTapEvent(e);
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
        // If a previous fling is still active, it should be cancelled so that two flings
        // are not run simultaenously.
        if (view.fling != null) {
            view.fling.cancelFling();
        }
        view.fling = new FlingRunnable(view, (int) vX, (int) vY);
        TouchImageView.postAnimation(view, view.fling);
        return super.onFling(e1, e2, vX, vY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        view.performLongClick();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return view.doubleTapListener != null ? view.doubleTapListener.onSingleTapConfirmed(e) : view.performClick();
    }

}
