/*
 * Robolectric tests for the About screen. They cover the theme colours and icons chosen by
 * RemoteConfig.layoutSelection, the feature tour opened from the drop and question buttons, and
 * the hints that appear after a delay. They also cover the support mail and website intents and
 * the options menu's feedback and rate items. layoutSelection is a static shared by all tests, so
 * whiteAgain restores it after each one. Started intents are read back from the shadow in order,
 * and each getNextStartedActivity call takes one.
 */
package roid.spikesroid.tv_remote_for_vizio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @After
    public void whiteAgain() {
        // Resets the static theme so that a test which sets "3" cannot carry the black theme into
        // the next test.
        RemoteConfig.layoutSelection = "1";
    }

    /**
     * Runs About through its whole setup lifecycle, then calls RemoteTestSupport.idle(100) before
     * any view is inspected.
     */
    private About start() {
        About about = Robolectric.buildActivity(About.class, new Intent()).setup().get();
        RemoteTestSupport.idle(100);
        return about;
    }

    /** The intent the chooser that a click just started offers. */
    private static Intent chosen(About about) {
        // A click wraps the send intent in a chooser, so the real intent is the chooser's
        // EXTRA_INTENT. The assert fails fast if no chooser was started.
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void opensInTheGivenThemeAndToursTheFeatures() throws Exception {
        // Set before start, because the colours and icons are checked on the instance built with
        // this value.
        RemoteConfig.layoutSelection = "3";
        About dark = start();
        assertEquals(Color.parseColor("#9D9D9D"), ((TextView) dark.findViewById(R.id.text1)).getCurrentTextColor());
        assertEquals(R.drawable.help33_black, shadowOf(((ImageButton) dark.findViewById(R.id.help)).getDrawable()).getCreatedFromResId());

        // Switched back for the second instance, while dark keeps the black theme it was built
        // with.
        RemoteConfig.layoutSelection = "1";
        About about = start();
        assertEquals(Color.parseColor("#57696F"), ((TextView) about.findViewById(R.id.text12)).getCurrentTextColor());
        assertEquals(R.drawable.lang1_w, shadowOf(((ImageButton) about.findViewById(R.id.drop12Line)).getDrawable()).getCreatedFromResId());
        // The hints start out INVISIBLE, and the end of the test waits for them to appear.
        assertEquals(View.INVISIBLE, about.findViewById(R.id.pairingTxt4).getVisibility());

        // With the default vibration setting, drop5 hides featureBalls0, shows featuresBounce with
        // an animation on feat12 and vibrates for 80 ms.
        about.findViewById(R.id.drop5).performClick();
        assertEquals(View.GONE, about.findViewById(R.id.featureBalls0).getVisibility());
        assertEquals(View.VISIBLE, about.findViewById(R.id.featuresBounce).getVisibility());
        assertNotNull(about.findViewById(R.id.feat12).getAnimation());
        assertEquals(80, ((ShadowVibrator) shadowOf(about.vibrator)).getMilliseconds());

        // The dark instance opens the same tour from its question button.
        dark.findViewById(R.id.question).performClick();
        assertEquals(View.VISIBLE, dark.findViewById(R.id.featuresBounce).getVisibility());

        // The hints come out 2.5 s after the screen opens.
        assertTrue(RemoteTestSupport.waitFor(() -> about.findViewById(R.id.pairingTxt4).getVisibility() == View.VISIBLE));
        // The other hint views become visible together with pairingTxt4.
        for (int id : new int[] {R.id.writeToUs, R.id.pairingTxt5, R.id.pointingHand}) {
            assertEquals(View.VISIBLE, about.findViewById(id).getVisibility());
        }
    }

    @Test
    public void supportMailAndWebsiteOpenTheirIntents() {
        About about = start();
        View mail = about.findViewById(R.id.pairingTxt4);
        // A DOWN touch on the mail text gives it a coloured background before the click arrives.
        mail.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(Color.parseColor("#778080FF"), ((ColorDrawable) mail.getBackground()).getColor());
        mail.performClick();

        Intent email = chosen(about);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[] {"support@remote.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("TV Remote for Vizio  (GOOGLE STORE)", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is compared against buildDeviceInfo for the same activity, so the test follows
        // any change to that format, while the contains check pins the version line.
        assertEquals(new MainActivity().buildDeviceInfo(about), email.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("App version: 1.0"));

        // The website text starts a VIEW intent directly, with no chooser in between.
        about.findViewById(R.id.pairingTxt5).performClick();
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(Uri.parse("https://www.tvremote-maker.example/"), site.getData());
    }

    @Test
    public void helpOpensAboutAndTheMenuMailsFeedbackAndRates() {
        About about = start();
        // help on About starts another About activity.
        about.findViewById(R.id.help).performClick();
        assertEquals(About.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        // The menu as the action bar builds it, then a pick of each item.
        Menu menu = new RoboMenu(about);
        assertTrue(about.onCreateOptionsMenu(menu));
        assertNotNull(menu.findItem(R.id.action_feedback));
        // clickMenuItem returns true only when the screen handles the item.
        assertTrue(shadowOf(about).clickMenuItem(R.id.action_feedback));
        Intent feedback = chosen(about);
        assertArrayEquals(new String[] {"feedback@tvremote-maker.example"}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("TV Remote for Vizio  (GOOGLE STORE)", feedback.getStringExtra(Intent.EXTRA_SUBJECT));

        // Rate opens the market details page for this package.
        assertTrue(shadowOf(about).clickMenuItem(R.id.action_rate));
        assertEquals(Uri.parse("market://details?id=roid.spikesroid.tv_remote_for_vizio"),
                shadowOf(about).getNextStartedActivity().getData());
    }
}
