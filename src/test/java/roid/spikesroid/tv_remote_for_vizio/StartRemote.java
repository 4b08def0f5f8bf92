/*
 * Each press waits for the TV to get one more key and then idles the main looper, so the UI
 * settles before the next press or the screenshot. The TV is stopped in finally, even when a press
 * or the file write throws. The screenshot draws the activity's decor view into a bitmap of its
 * laid-out size.
 */
package roid.spikesroid.tv_remote_for_vizio;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import standin.StandInTv;

/**
 * The start: MainActivity in Robolectric with the stand-in TV on 127.0.0.1. It presses the views
 * named in -Dpress (ids, space-separated), prints what the TV received and writes the screen to
 * target/screen.png. Run it as the README says; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp")
public class StartRemote {

    @Test
    public void start() throws Exception {
        StandInTv tv = StandInTv.start(120_000);
        try {
            // Saved before the activity is built, so the address is already in place when the
            // activity starts.
            PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                    .edit().putString("auto_text", "127.0.0.1,").commit();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Splitting an empty or blank property yields a single empty name, which the check
            // below skips.
            for (String name : System.getProperty("press", "").trim().split("\\s+")) {
                if (name.isEmpty()) {
                    continue;
                }
                int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
                System.out.println("press " + name);
                activity.findViewById(id).performClick();
                // Waits up to 2 s for one more received key. The result is ignored, so a view that
                // sends nothing only costs the wait.
                tv.awaitReceived(tv.received().size() + 1, 2000);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            System.out.println("The TV received: " + tv.received());

            View screen = activity.getWindow().getDecorView();
            // Native graphics mode is what makes this draw produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new android.graphics.Canvas(bitmap));
            // A relative path, resolved against the working directory of the run.
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + png.getAbsolutePath());
        } finally {
            tv.stop();
        }
    }
}
