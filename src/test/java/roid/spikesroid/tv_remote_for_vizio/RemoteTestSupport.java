/*
 * Static helpers shared by the screen tests. All of them work on Robolectric's paused main looper,
 * whose clock only moves when idle advances it. waitFor mixes real sleeps with clock advances, so
 * that background threads get to post their results and the UI thread gets to run them.
 * chooseInDrawer and settleDrawer open and close the drawer by hand, because no frames are drawn.
 * openSettings goes through the main screen's gate and builds the settings screen from the intent
 * it starts.
 */
package roid.spikesroid.tv_remote_for_vizio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.widget.ListView;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: the remote pointed at the stand-in TV, and waiting on the UI thread. */
final class RemoteTestSupport {

    /**
     * Only static helpers, so no instance is ever made.
     */
    private RemoteTestSupport() {
    }

    /** Makes 127.0.0.1, where the stand-in TV runs, the TV the keys go to (as a pick in the devices dialog does). */
    static void pointAtStandInTv() {
        // Both the stored preference and AppSettings.tvHost are set, so code reading either one
        // sees the same TV.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("auto_text", "127.0.0.1,").commit();
        AppSettings.tvHost = "127.0.0.1";
    }

    /** Runs what is due on the UI thread during the next millis of the test clock. */
    static void idle(long millis) {
        // Runs every task that falls due within the window, moving the test clock forward by
        // exactly millis.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets background work and the UI thread run until the condition holds, at most 5 s. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds of 20 ms make at most 5 s of real time and 5 s of test clock; the
        // condition is read once more at the end so the result reflects the last round.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            // The real sleep lets background threads progress, and the idle that follows runs what
            // they posted to the UI thread.
            Thread.sleep(20);
            idle(20);
        }
        return condition.getAsBoolean();
    }

    /** The settings screen as the main screen's settings button opens it, once the interstitial gate's wait is over. */
    static FancySettings openSettings(MainActivity activity) {
        activity.findViewById(R.id.SetButtonS).performClick();
        // 1500 ms covers the gate's wait before the settings screen is started; with less, no
        // intent would be queued yet.
        idle(1500);
        return Robolectric.buildActivity(FancySettings.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    /** Chooses a row of the main screen's drawer menu as a user does: the drawer opened, the row tapped. */
    static void chooseInDrawer(MainActivity activity, int row) {
        // Opening without animation, then idling 10 ms, lets the drawer lay out before the row is
        // tapped.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        idle(10);
        ListView list = activity.drawerList;
        // The row view comes straight from the adapter, and position and id are both the row
        // index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        settleDrawer(activity);
    }

    /** Runs the drawer's slide to its end (Robolectric draws no frames, so its scroll is driven here). */
    static void settleDrawer(MainActivity activity) {
        // Fifty steps of 20 ms give one second of test clock, and each computeScroll moves the
        // drawer's scroller on one step towards its end.
        for (int i = 0; i < 50; i++) {
            idle(20);
            activity.drawerLayout.computeScroll();
        }
    }
}
