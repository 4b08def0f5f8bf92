/*
 * Drives the full-screen image viewer under Robolectric and checks it through the pixel width of
 * the decoded bitmap it draws. makeImages writes three solid-colour PNGs of distinct widths before
 * each test. start hands their paths to the viewer through RemoteConfig's static fields and builds
 * the activity. The gesture helpers then build MotionEvents, dispatch them to the TouchImageView
 * and advance the test clock. Assertions read the view's zoom and matrix translation directly. The
 * helpers share the controller, activity, image and downTime fields, so start must run before any
 * of them.
 */
package roid.spikesroid.tv_remote_for_vizio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Native graphics mode gives decoded bitmaps and matrices real values, and the fixed portrait
 * screen size keeps the view's size the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class ShowImageTest {

    /**
     * Gives each test a fresh folder, so the three file names never collide with an earlier test's
     * files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Filled by makeImages in order a, b, c, so index i holds the image that is 160 + 80 * i
     * pixels wide.
     */
    private final String[] paths = new String[3];
    private ActivityController<showImage> controller;
    private showImage activity;
    private TouchImageView image;
    /**
     * Time of the last ACTION_DOWN. Every later event of the same gesture reuses it as its
     * downTime, so all events of one gesture share a start time.
     */
    private long downTime;

    /** a.png, b.png and c.png, 160, 240 and 320 pixels wide, as the media screen's grid lists them. */
    @Before
    public void makeImages() throws Exception {
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            File file = folder.newFile((char) ('a' + i) + ".png");
            // The widths are 160, 240 and 320 for i = 0, 1, 2, and all share a height of 120, so
            // width alone tells which image is on screen.
            Bitmap bitmap = Bitmap.createBitmap(160 + 80 * i, 120, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths[i] = file.getPath();
        }
        // Global.exitFlag is static and keeps whatever an earlier test left in it, so it is
        // cleared before the share test checks it.
        Global.exitFlag = 0;
    }

    /** Starts the viewer as MediaItemClickListener does after a tap on image index. */
    private void start(int index) throws Exception {
        // The viewer reads these statics when it starts, so they must be set before buildActivity.
        // Every caller passes 1, the index of b.png, which is what the check below expects.
        RemoteConfig.imagePaths = paths;
        RemoteConfig.startIndex = index;
        RemoteConfig.imageCount = paths.length;
        controller = Robolectric.buildActivity(showImage.class,
                new Intent(RuntimeEnvironment.getApplication(), showImage.class)).setup();
        activity = controller.get();
        image = activity.findViewById(R.id.screenshotView);
        assertShown("b.png", 240);
    }

    /** The full-size image of that width is on screen, and its name above it. */
    private void assertShown(String name, int width) throws InterruptedException {
        // Polls through RemoteTestSupport.waitFor because the image may appear only after the call
        // that asked for it. The failure message reports the last width seen, which is -1 when
        // nothing is drawn.
        assertTrue("shown width " + shownWidth(), RemoteTestSupport.waitFor(() -> shownWidth() == width));
        assertEquals(name, ((TextView) activity.findViewById(R.id.screenshotText)).getText().toString());
    }

    private int shownWidth() {
        BitmapDrawable drawable = (BitmapDrawable) image.getDrawable();
        // Returns -1 both before any drawable is set and when the drawable holds no bitmap, so a
        // missing image never matches a real width.
        return drawable == null || drawable.getBitmap() == null ? -1 : drawable.getBitmap().getWidth();
    }

    private void click(int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    /** Sends a touch event with one pointer per (x, y) pair, then lets ms of the test clock pass. */
    private void touch(int action, long ms, float... xy) {
        // Under Robolectric this clock moves only when the test idles it, so each event's time is
        // set by the ms passed to earlier calls.
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        // Two floats make one pointer, so (x, y) gives a single finger and four values give two.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Ids run 0 to count - 1, matching the array index, so a pointer's index and id are
            // the same.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The arguments after coords are no meta or button state, precision 1, device 0, no edge
        // flags, a touchscreen source and no flags. The event goes straight to the image view
        // rather than through the window.
        image.dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, count, properties, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
        // Idling after each event puts ms of test time between this event and the next one.
        RemoteTestSupport.idle(ms);
    }

    /** One finger from (x0, y) to (x1, y) in steps of 10 ms. */
    private void drag(float x0, float x1, float y) {
        // Six events, 10 ms apart, cover the whole stroke in 50 ms. For 400 to 20 the finger
        // passes 324, 248, 172, 96 and 20, which the first test shows is fast and long enough to
        // change the image.
        touch(MotionEvent.ACTION_DOWN, 10, x0, y);
        for (int i = 1; i <= 5; i++) {
            touch(MotionEvent.ACTION_MOVE, 10, x0 + (x1 - x0) * i / 5, y);
        }
        touch(MotionEvent.ACTION_UP, 0, x1, y);
    }

    private void tap(float x, float y) {
        // Down, 50 ms, up, then 100 ms more. Two tap calls in a row therefore fall close enough
        // together for the tests to use them as a double tap.
        touch(MotionEvent.ACTION_DOWN, 50, x, y);
        touch(MotionEvent.ACTION_UP, 100, x, y);
    }

    /**
     * Two fingers above and below the centre, from gap0 to gap1 apart; returns the zoom before
     * they lift (the end of the pinch then runs its animation to the end).
     */
    private float pinch(float gap0, float gap1) {
        // Both fingers stay centred on the view, so the focus point stays fixed and the gesture
        // only scales.
        float x = image.viewWidth / 2f;
        float y = image.viewHeight / 2f;
        touch(MotionEvent.ACTION_DOWN, 10, x, y - gap0 / 2);
        // The second finger goes down as pointer index 1, which is carried in the pointer-index
        // bits of the action.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10,
                x, y - gap0 / 2, x, y + gap0 / 2);
        for (int i = 1; i <= 30; i++) {
            // Thirty steps of 10 ms each. For 200 to 760 the gap grows about 18.7 px per step, and
            // the span ratio ends at 3.8.
            float gap = gap0 + (gap1 - gap0) * i / 30;
            touch(MotionEvent.ACTION_MOVE, 10, x, y - gap / 2, x, y + gap / 2);
        }
        // Read while both fingers are still down, when the gesture may still hold the zoom beyond
        // its limits.
        float zoom = image.currentZoom;
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0,
                x, y - gap1 / 2, x, y + gap1 / 2);
        // The 600 ms idle lets the snap-back animation finish, so callers can compare the zoom
        // with the limit afterwards.
        touch(MotionEvent.ACTION_UP, 600, x, y - gap1 / 2);
        return zoom;
    }

    /**
     * Reads one cell of the image matrix. Matrix.MTRANS_X and MTRANS_Y hold the drawn image's left
     * and top offsets in view pixels.
     */
    private float translation(int index) {
        float[] values = new float[9];
        image.matrix.getValues(values);
        return values[index];
    }

    @Test
    public void buttonsAndSwipesStepThroughTheImagesAndATapTogglesTheOverlays() throws Exception {
        start(1);
        // Up moves to the next image and down to the previous one, and neither wraps around: a
        // second up on c.png and a second down on a.png leave the image where it is.
        click(R.id.upButton);
        assertShown("c.png", 320);
        click(R.id.upButton);
        assertShown("c.png", 320);
        click(R.id.downButton);
        assertShown("b.png", 240);
        click(R.id.downButton);
        assertShown("a.png", 160);
        click(R.id.downButton);
        assertShown("a.png", 160);

        // A leftward swipe across most of the width moves on one image, and a rightward swipe
        // moves back one.
        drag(400, 20, 300);
        assertShown("b.png", 240);
        drag(20, 400, 300);
        assertShown("a.png", 160);

        View top = activity.findViewById(R.id.ok123);
        View bottom = activity.findViewById(R.id.ok1234);
        assertEquals(View.VISIBLE, top.getVisibility());
        // A single tap followed by 400 ms, so that it is not taken as the start of a double tap.
        // It hides both overlay bars.
        tap(200, 300);
        RemoteTestSupport.idle(400);
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.GONE, bottom.getVisibility());
        tap(200, 300);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
    }

    @Test
    public void pinchAndDoubleTapZoomWithinTheLimitsAndDragAndFlingStayInsideTheEdges() throws Exception {
        start(1);
        // A pinch may pass the largest zoom; when the fingers lift it animates back to it.
        assertTrue(pinch(200, 760) > image.maxScale);
        assertEquals(image.maxScale, image.currentZoom, 0);
        assertTrue(pinch(760, 200) < image.minScale);
        assertEquals(image.minScale, image.currentZoom, 0);

        // Two taps in a row at the smallest zoom go to the largest once the 600 ms animation has
        // run.
        tap(200, 300);
        tap(200, 300);
        RemoteTestSupport.idle(600);
        assertEquals(image.maxScale, image.currentZoom, 0);

        // Dragged right (less than a swipe), the image's left edge stops at the view's; flung
        // left, its right edge.
        drag(50, 350, 300);
        // The second identical drag shows that the clamp holds: the image's left edge stays at 0
        // rather than moving further right, and the zoom does not change.
        drag(50, 350, 300);
        assertEquals(0, translation(Matrix.MTRANS_X), 0.5f);
        assertEquals(image.maxScale, image.currentZoom, 0);
        drag(300, 100, 300);
        // Three seconds of test clock let the fling run until it stops.
        RemoteTestSupport.idle(3000);
        // FlingRunnable scrolls in whole pixels from a truncated start, so it stops within a
        // pixel of the edge, never past it.
        float edge = image.viewWidth - image.getImageWidth();
        assertTrue(translation(Matrix.MTRANS_X) >= edge && translation(Matrix.MTRANS_X) < edge + 1);
        // Vertically the zoomed image still fits the view, so it stays centred, offset by half of
        // the spare height.
        assertEquals((image.viewHeight - image.getImageHeight()) / 2, translation(Matrix.MTRANS_Y), 0.5f);

        // Another double tap, now at the largest zoom, goes back to the smallest.
        tap(200, 300);
        tap(200, 300);
        RemoteTestSupport.idle(600);
        assertEquals(image.minScale, image.currentZoom, 0);
    }

    @Test
    public void theOrientationToggleRotatesAndTheImageKeepsItsZoom() throws Exception {
        start(1);
        // c.png, at 320 by 120, is the image that gets refitted to the landscape view below.
        click(R.id.upButton);
        assertShown("c.png", 320);
        // Zooms to the largest before turning, so the check afterwards can tell that the zoom was
        // kept.
        tap(200, 300);
        tap(200, 300);
        RemoteTestSupport.idle(600);

        click(R.id.orientBtn);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Robolectric does not rotate by itself, so the test switches the qualifiers to landscape
        // and delivers the configuration change.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        RemoteTestSupport.idle(100);

        // The same activity instance is still there, so it handles the change itself instead of
        // being recreated.
        assertSame(activity, controller.get());
        assertTrue(image.viewWidth > image.viewHeight);
        assertEquals(image.maxScale, image.currentZoom, 0);
        // Fitted again to the turned view, then zoomed as before.
        float fit = Math.min(image.viewWidth / 320f, image.viewHeight / 120f);
        assertEquals(image.maxScale * fit * 320, image.getImageWidth(), 0.5f);
        assertShown("c.png", 320);
        click(R.id.orientBtn);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void shareSendsTheShownImageAndCloseAndBackToTheTvFinish() throws Exception {
        start(1);
        // Share starts a chooser for result, with request code 2000, wrapping a send intent.
        click(R.id.shareBtn);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2000, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent share = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("image/*", share.getType());
        ArrayList<Uri> stream = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The list holds only the image on screen, b.png, even though the action is the
        // multiple-item send.
        assertEquals(Collections.singletonList(Uri.fromFile(new File(paths[1]))), stream);

        // canbtn finishes with exitFlag left at 0, while allshare1 below finishes with exitFlag
        // set to 1.
        click(R.id.canbtn);
        assertTrue(activity.isFinishing());
        assertEquals(0, Global.exitFlag);

        // A second activity is needed because the first one is already finishing.
        start(1);
        click(R.id.allshare1);
        assertTrue(activity.isFinishing());
        assertEquals(1, Global.exitFlag);
    }

    @Test
    public void theZoomStaysWithinItsLimitsAndTheImageInsideTheViewsEdges() throws Exception {
        start(1);
        // scaleAt multiplies the zoom by the factor about the point (0, 0). With the last argument
        // false, the result is clamped to [minScale, maxScale].
        TouchImageView.scaleAt(image, 10, 0, 0, false);
        assertEquals(image.maxScale, image.currentZoom, 0);
        // With true the zoom may overshoot by a quarter: a factor of 10 from maxScale stops at
        // 1.25 * maxScale, and 0.01 stops at 0.75 * minScale.
        TouchImageView.scaleAt(image, 10, 0, 0, true);
        assertEquals(image.maxScale * 1.25f, image.currentZoom, 0.001f);
        TouchImageView.scaleAt(image, 0.01, 0, 0, true);
        assertEquals(image.minScale * 0.75f, image.currentZoom, 0.001f);
        // Smaller than the view: centred on both axes.
        assertEquals((image.viewWidth - image.getImageWidth()) / 2, translation(Matrix.MTRANS_X), 0.5f);
        assertEquals((image.viewHeight - image.getImageHeight()) / 2, translation(Matrix.MTRANS_Y), 0.5f);
        TouchImageView.scaleAt(image, 0.01, 0, 0, false);
        assertEquals(image.minScale, image.currentZoom, 0);

        // Bigger than the view: it covers the view, so a push past an edge stops at the edge.
        TouchImageView.scaleAt(image, 3, 0, 0, false);
        // Pushes the image 5000 px left, far past its right edge, and fixTranslation pulls it
        // back.
        image.matrix.postTranslate(-5000, 0);
        image.fixTranslation();
        // FlingRunnable scrolls in whole pixels from a truncated start, so it stops within a
        // pixel of the edge, never past it.
        float edge = image.viewWidth - image.getImageWidth();
        assertTrue(translation(Matrix.MTRANS_X) >= edge && translation(Matrix.MTRANS_X) < edge + 1);
        // Pushes it 5000 px back right, past its left edge, and fixTranslation sets the offset to
        // 0.
        image.matrix.postTranslate(5000, 0);
        image.fixTranslation();
        assertEquals(0, translation(Matrix.MTRANS_X), 0.5f);
        // Within the view, a drag moves the image only along an axis it overflows.
        assertEquals(0, image.fixDragTranslation(40, image.viewHeight, image.getImageHeight()), 0);
        assertEquals(40, image.fixDragTranslation(40, image.viewWidth, image.getImageWidth()), 0);
    }
}
