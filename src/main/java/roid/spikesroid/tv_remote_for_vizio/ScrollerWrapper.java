/*
 * Every method checks the legacy flag and forwards to whichever scroller the constructor created,
 * so exactly one of scroller and overScroller is non-null. legacy must therefore stay fixed after
 * construction.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * Wrapper class for Scrollers. Uses Scroller on old API levels, otherwise OverScroller.
 * Provides a minimal set of methods to allow Gestures to use either object.
 */

@TargetApi(9)
class ScrollerWrapper {
    final TouchImageView view;

    OverScroller overScroller;
    Scroller scroller;
    boolean legacy = false;

    @TargetApi(9)
    public ScrollerWrapper(TouchImageView view, Context context) {
        this.view = view;
        // OverScroller exists only from GINGERBREAD (API 9), so older devices get a plain
        // Scroller.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            legacy = true;
            scroller = new Scroller(context);
        } else {
            legacy = false;
            overScroller = new OverScroller(context);
        }
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        if (legacy)
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        else
            overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    public void forceFinished(boolean finished) {
        if (legacy)
            scroller.forceFinished(finished);
        else
            overScroller.forceFinished(finished);
    }

    public boolean isFinished() {
        if (legacy)
            return scroller.isFinished();
        else
            return overScroller.isFinished();
    }

    /**
     * Advances the animation and returns true while it is still running. Callers should read
     * getCurrX and getCurrY after this call to get the new position.
     */
    public boolean updateScroll() {
        if (legacy)
            return scroller.computeScrollOffset();
        else {
            overScroller.computeScrollOffset();
            return overScroller.computeScrollOffset();
        }
    }

    /**
     * Both getters return the position computed by the latest updateScroll.
     */
    public int getCurrX() {
        if (legacy)
            return scroller.getCurrX();
        else
            return overScroller.getCurrX();
    }

    public int getCurrY() {
        if (legacy)
            return scroller.getCurrY();
        else
            return overScroller.getCurrY();
    }
}
