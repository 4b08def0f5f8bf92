package roid.spikesroid.tv_remote_for_vizio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: the remote pointed at the stand-in TV, and waiting on the UI thread. */
final class RemoteTestSupport {

    private RemoteTestSupport() {
    }

    /** Makes 127.0.0.1, where the stand-in TV runs, the TV the keys go to (as a pick in the devices dialog does). */
    static void pointAtStandInTv() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("auto_text", "127.0.0.1,").commit();
        AppSettings.tvHost = "127.0.0.1";
    }

    /** Runs what is due on the UI thread during the next millis of the test clock. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets background work and the UI thread run until the condition holds, at most 5 s. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(20);
        }
        return condition.getAsBoolean();
    }
}
