/*
 * Routes every touch on the owning TouchImageView through the scale and gesture detectors, then
 * pans the image for one-finger drags. Drag handling runs only while no pinch or zoom animation
 * owns the view, and lastTouch is kept between events so each move translates by the distance
 * since the previous one. Afterwards the matrix is pushed to the view and the event is passed on
 * to the user's touch listener and to the image change listener.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

// Handles dragging and passes touch events on to the detectors and listeners
class TouchListener implements View.OnTouchListener {
    // The ImageView which owns this listener.
    final TouchImageView view;

    // The last touch point
    private PointF lastTouch;

    TouchListener(
            TouchImageView view) {
        this.view = view;
        this.lastTouch = new PointF();
    }

    @Override
    public boolean onTouch(
            View v,
            MotionEvent event) {
        // Handle touch events here...

        view.scaleDetector.onTouchEvent(event);
        view.gestureDetector.onTouchEvent(event);

        PointF curr = new PointF(
                event.getX(),
                event.getY());

        // The detectors have already seen this event, so a pinch that began in it has set ZOOM and
        // the drag code is skipped.
        if (view.state == TouchState.NONE ||
                view.state == TouchState.DRAG ||
                view.state == TouchState.FLING) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouch.set(curr);
                    // Touching down stops a running fling so the finger takes over the image.
                    if (view.fling != null) {
                        view.fling.cancelFling();
                    }
                    view.setState(TouchState.DRAG);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (view.state == TouchState.DRAG) {
                        // Moving from lastTouch (100, 200) to (130, 190) gives a raw delta of (30,
                        // -10), which fixDragTranslation then adjusts against the view and image
                        // sizes.
                        float deltaX = curr.x - lastTouch.x;
                        float deltaY = curr.y - lastTouch.y;

                        float fixTransX = view.fixDragTranslation(
                                deltaX,
                                view.viewWidth,
                                view.getImageWidth());
                        float fixTransY = view.fixDragTranslation(
                                deltaY,
                                view.viewHeight,
                                view.getImageHeight());
                        view.matrix.postTranslate(
                                fixTransX,
                                fixTransY);

                        view.fixTranslation();
                        // Updating lastTouch makes the next move measure from this point rather
                        // than from the initial touch.
                        lastTouch.set(
                                curr.x,
                                curr.y);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    view.setState(TouchState.NONE);
                    break;
            }
        }

        view.setImageMatrix(view.matrix);

        // Give the user's touch listener the event.
        if (view.userTouchListener != null) {
            view.userTouchListener.onTouch(
                    v,
                    event);
        }

        // Notify the image change listener.
        if (view.imageChangedListener != null) {
            this.view.imageChangedListener.onImageChanged();
        }
        // Returning true keeps this listener receiving the rest of the gesture's events.
        return true;
    }
}
