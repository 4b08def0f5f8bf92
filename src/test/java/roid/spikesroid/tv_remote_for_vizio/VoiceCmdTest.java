/*
 * Tests the voice-command screen VoiceCmd, its help page and its dialogs against a StandInTv.
 * setUp points the app at the TV, marks the hand guide as already shown, and builds MainActivity
 * first as the screen behind. tearDown stops the TV and resets RemoteConfig's voice statics. A
 * phrase reaches the screen either as a recogniser result (withRecogniser, tapMic, hear) or
 * directly through handleVoiceCommand (keysOf). Assertions compare the TV's received key names, in
 * order. Waits pair real sleeps with test-clock idling, since the TV's list fills in real time
 * while the screen's timers move only with the test clock.
 */
package roid.spikesroid.tv_remote_for_vizio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import standin.StandInTv;

@RunWith(RobolectricTestRunner.class)
public class VoiceCmdTest {

    private StandInTv tv;

    @Before
    public void setUp() throws Exception {
        RemoteTestSupport.pointAtStandInTv();
        // "1" marks the hand guide as already shown, so it stays out of the other tests.
        // theFirstStartShowsTheHandGuideOnce sets "0" instead.
        prefs().edit().putString("VoiceGuide_Pref", "1").commit();
        tv = StandInTv.start(60_000);
        // The user comes from the main screen, which is up behind this one.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        tv.stop();
        // These statics outlive a test, and theVoiceModes changes two of them, so all three are
        // put back here.
        RemoteConfig.voiceMode = 0;
        RemoteConfig.voiceUnlockFlag = "0";
        RemoteConfig.layoutSelection = "1";
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Installs a speech recogniser on the phone, as a recogniser app's manifest would. */
    private static void withRecogniser() {
        // Without this entry the package manager finds no activity for ACTION_RECOGNIZE_SPEECH,
        // which is the case withoutARecogniserTheMicSaysSo checks.
        ResolveInfo recogniser = new ResolveInfo();
        recogniser.activityInfo = new ActivityInfo();
        recogniser.activityInfo.packageName = "com.example.recogniser";
        recogniser.activityInfo.name = "com.example.recogniser.Listen";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recogniser);
    }

    /** Opens the screen as the main screen's voice button does. */
    private static VoiceCmd start(String key) {
        // The key extra picks the look: "1" gives the dark layout checked in
        // opensInItsThemeWithItsShortcutAndLeavesAnimated, and the other tests pass "0".
        VoiceCmd voice = Robolectric.buildActivity(VoiceCmd.class, new Intent().putExtra("key", key)).setup().get();
        // 500 ms lets the entry animation end, and at its end the mic button shows.
        RemoteTestSupport.idle(500);
        return voice;
    }

    /** Taps the mic and returns what it asked the recogniser, or null. */
    private static IntentForResult tapMic(VoiceCmd voice) {
        assertTrue(voice.findViewById(R.id.btnSpeak).performClick());
        // Null when the tap started nothing for a result.
        return shadowOf(voice).getNextStartedActivityForResult();
    }

    /** The recogniser hears the phrase and answers as it does. */
    private static void hear(VoiceCmd voice, IntentForResult asked, String phrase) {
        // The phrase is first in the results list and a second guess follows it. The tests'
        // outcomes come only from the first entry.
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<String>(Arrays.asList(phrase, "other guess")));
        // Delivered as the result of the very intent the mic started, so its request code matches.
        shadowOf(voice).receiveResult(asked.intent, Activity.RESULT_OK, heard);
    }

    /** What the phrase sends: runs it and waits for the count the TV must get. */
    private List<String> keysOf(VoiceCmd voice, String phrase, int count) throws Exception {
        // The count taken before the phrase runs means only this phrase's keys are returned.
        int before = tv.received().size();
        voice.handleVoiceCommand(phrase);
        RemoteTestSupport.idle(10);
        // Fails, naming the phrase, if fewer than count keys arrive within 5 s. Keys arriving
        // after the count is reached are not caught here.
        assertTrue(phrase, tv.awaitReceived(before + count, 5000));
        return tv.received().subList(before, tv.received().size());
    }

    private static boolean within(long millis, BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 20 ms of real time and idles 20 ms of test clock, so both delayed
        // handlers and real-time work move on. It returns the condition's value at the deadline.
        for (long end = System.currentTimeMillis() + millis; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            RemoteTestSupport.idle(20);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void theMicStartsTheRecogniser() {
        withRecogniser();
        VoiceCmd voice = start("0");
        // Read before the tap, because the counter is static and other tests also raise it.
        int started = AppSettings.voiceCommandCount;
        IntentForResult asked = tapMic(voice);

        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals(1, asked.requestCode);
        assertEquals("en-US", asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals(voice.getString(R.string.sayCloseS), asked.intent.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
        // The mic hides while the recogniser listens, and aSpokenPhraseReachesTheTvWithItsCount
        // shows it coming back after a result.
        assertEquals(View.INVISIBLE, voice.findViewById(R.id.btnSpeak).getVisibility());
        assertEquals(started + 1, AppSettings.voiceCommandCount);
        // The tap also vibrates for 80 ms.
        assertEquals(80, ((ShadowVibrator) shadowOf(voice.vibrator)).getMilliseconds());
    }

    @Test
    public void withoutARecogniserTheMicSaysSo() {
        VoiceCmd voice = start("0");
        // With no recogniser the tap starts nothing. A dialog shows notPresentStatus instead, and
        // the mic stays visible for another try.
        assertNull(tapMic(voice));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(voice.getString(R.string.notPresentStatus),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, voice.findViewById(R.id.btnSpeak).getVisibility());
    }

    @Test
    public void aSpokenPhraseReachesTheTvWithItsCount() throws Exception {
        withRecogniser();
        VoiceCmd voice = start("0");
        // "volume plus 5" is echoed as "Volume up 5..." and sends KEY_VOLUP five times.
        hear(voice, tapMic(voice), "volume plus 5");
        RemoteTestSupport.idle(10);

        assertEquals("Volume up 5...", ((TextView) voice.findViewById(R.id.txtText)).getText().toString());
        assertTrue(tv.awaitReceived(5, 5000));
        // 300 ms more, so a sixth key, had one been sent, would be in the list.
        Thread.sleep(300);
        assertEquals(Collections.nCopies(5, "KEY_VOLUP"), tv.received());
        assertEquals(View.VISIBLE, voice.findViewById(R.id.btnSpeak).getVisibility());

        // Heard and shown, but sent nothing.
        hear(voice, tapMic(voice), "what a nice day");
        RemoteTestSupport.idle(10);
        assertEquals("what a nice day", ((TextView) voice.findViewById(R.id.txtText)).getText().toString());
        // "switch off" gives KEY_POWER as the sixth key overall and sets powerState to 0.
        hear(voice, tapMic(voice), "switch off");
        assertTrue(tv.awaitReceived(6, 5000));
        assertEquals("KEY_POWER", tv.received().get(5));
        assertEquals(0, AppSettings.powerState);
    }

    /** An app-install ad as the ad service hands it on, here with no images. */
    private static NativeAppInstallAd adWithoutImages() {
        // Anonymous ad returning fixed text, an empty image list, a plain red icon and null
        // rating, store and price.
        return new NativeAppInstallAd() {
            public CharSequence getHeadline() { return "Headline"; }
            public List<NativeAd.Image> getImages() { return new ArrayList<>(); }
            public CharSequence getBody() { return "Body"; }
            public NativeAd.Image getIcon() {
                return new NativeAd.Image() {
                    public Drawable getDrawable() { return new ColorDrawable(Color.RED); }
                };
            }
            public CharSequence getCallToAction() { return "Install"; }
            public Double getStarRating() { return null; }
            public CharSequence getStore() { return null; }
            public CharSequence getPrice() { return null; }
        };
    }

    @Test
    public void helpOpensVoiceHelpWithItsPageAndAds() {
        VoiceCmd voice = start("0");
        voice.findViewById(R.id.btnHelp).performClick();
        // Both the help button and a touch on txtText start VoiceHelp.
        Intent help = shadowOf(voice).getNextStartedActivity();
        assertEquals(VoiceHelp.class.getName(), help.getComponent().getClassName());
        voice.findViewById(R.id.txtText).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(VoiceHelp.class.getName(), shadowOf(voice).getNextStartedActivity().getComponent().getClassName());

        // Built from the very intent that the help button started.
        VoiceHelp page = Robolectric.buildActivity(VoiceHelp.class, help).setup().get();
        RemoteTestSupport.idle(500);
        assertTrue(shadowOf(page.getWindow().getDecorView()).innerText().contains(page.getString(R.string.voice_help_title)));
        // No native ad and no banner came: the native slot is hidden and the banner asked again up to its cap.
        assertEquals(View.GONE, page.findViewById(R.id.fl_adplaceholder).getVisibility());
        // The count is maxAdRetries + 1: the first banner request plus each retry, all failing.
        assertEquals(AppSettings.maxAdRetries + 1, page.bannerFailCount);
        assertEquals(View.GONE, page.findViewById(R.id.ad).getVisibility());
        // An app-install ad whose image list is empty still fills the slot, on both screens.
        new VoiceInstallAdLoadedListener(voice).onAppInstallAdLoaded(adWithoutImages());
        assertEquals(View.VISIBLE, voice.adPlaceholderRow.getVisibility());
        new VoiceHelpInstallAdLoadedListener(page).onAppInstallAdLoaded(adWithoutImages());
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_adplaceholder).getVisibility());
        // Back finishes the help page.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theFirstStartShowsTheHandGuideOnce() throws Exception {
        // "0" means the guide has not been shown. The start flips it to "1" straight away, so
        // later starts skip the guide.
        prefs().edit().putString("VoiceGuide_Pref", "0").commit();
        VoiceCmd voice = start("0");
        View hand1 = voice.findViewById(R.id.hand1);
        View hand2 = voice.findViewById(R.id.hand2);
        assertEquals("1", prefs().getString("VoiceGuide_Pref", ""));
        // hand1 appears within 5 s and then gives way to hand2 within 8 s, by which time hand1 is
        // gone.
        assertTrue(within(5000, () -> hand1.getVisibility() == View.VISIBLE));
        assertTrue(within(8000, () -> hand2.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, hand1.getVisibility());
    }

    @Test
    public void theFeatureTourWithItsMailLinkAndHints() throws Exception {
        VoiceCmd voice = start("0");
        // myInfo opens the feature tour dialog, whose help button carries the white help icon.
        voice.findViewById(R.id.myInfo).performClick();
        Dialog tour = ShadowDialog.getLatestDialog();
        assertTrue(tour.isShowing());
        assertEquals(R.drawable.help33_white, shadowOf(((ImageButton) tour.findViewById(R.id.help)).getDrawable()).getCreatedFromResId());

        // Tapping drop3 swaps the feature balls for the bounce view and vibrates for 80 ms.
        tour.findViewById(R.id.drop3).performClick();
        assertEquals(View.GONE, tour.findViewById(R.id.featureBalls0).getVisibility());
        assertEquals(View.VISIBLE, tour.findViewById(R.id.featuresBounce).getVisibility());
        assertEquals(80, ((ShadowVibrator) shadowOf(voice.vibrator)).getMilliseconds());

        // The hints come out 2.5 s after the tour opens.
        View mail = tour.findViewById(R.id.pairingTxt4);
        assertTrue(within(5000, () -> mail.getVisibility() == View.VISIBLE));
        // A touch-down tints the mail hint's background with the colour checked below, before any
        // click.
        mail.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(Color.parseColor("#778080FF"), ((ColorDrawable) mail.getBackground()).getColor());
        mail.performClick();
        // The click starts a chooser whose wrapped intent is the mail: one recipient, the app's
        // name as the subject and MainActivity's device info as the body.
        Intent email = shadowOf(voice).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"feedback@remote.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(voice.getString(R.string.app_name), email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(new MainActivity().buildDeviceInfo(voice), email.getStringExtra(Intent.EXTRA_TEXT));

        // The tour's help icon opens About.
        tour.findViewById(R.id.help).performClick();
        assertEquals(About.class.getName(), shadowOf(voice).getNextStartedActivity().getComponent().getClassName());

        // Closing the tour stores "1" under firstTimeInstallDetection and under versionDetection.
        tour.findViewById(R.id.canbtn).performClick();
        assertFalse(tour.isShowing());
        assertEquals("1", prefs().getString("firstTimeInstallDetection", ""));
        assertEquals("1", prefs().getString("versionDetection", ""));
    }

    @Test
    public void theMenuAndThePhonesVolumeKeys() throws Exception {
        VoiceCmd voice = start("0");
        // The menu is built into a RoboMenu so that clickMenuItem can select action_rate, which
        // opens the store page for the app's package.
        assertTrue(voice.onCreateOptionsMenu(new RoboMenu(voice)));
        assertTrue(shadowOf(voice).clickMenuItem(R.id.action_rate));
        assertEquals(Uri.parse("market://details?id=roid.spikesroid.tv_remote_for_vizio"),
                shadowOf(voice).getNextStartedActivity().getData());

        // "1" turns the side volume keys into TV keys, so a key-down is consumed and sends
        // KEY_VOLUP.
        prefs().edit().putString("sideKeyVolCntrl_on_off", "1").commit();
        assertTrue(voice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(tv.awaitReceived(1, 5000));
        // Side volume keys off: the key is the phone's own.
        prefs().edit().putString("sideKeyVolCntrl_on_off", "2").commit();
        voice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // The next TV key is KEY_VOLDOWN and the list ends up holding exactly two, which shows the
        // key pressed under "2" sent nothing.
        prefs().edit().putString("sideKeyVolCntrl_on_off", "1").commit();
        assertTrue(voice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertTrue(tv.awaitReceived(2, 5000));
        // The extra wait catches any stray key before the list is compared.
        Thread.sleep(300);
        assertEquals(Arrays.asList("KEY_VOLUP", "KEY_VOLDOWN"), tv.received());
    }

    @Test
    public void opensInItsThemeWithItsShortcutAndLeavesAnimated() {
        // "1" makes the screen post its shortcut notification, found below under id 0.
        prefs().edit().putString("notiShort_on_off", "1").commit();
        VoiceCmd voice = start("1");
        assertEquals(Color.parseColor("#1C1C1C"), ((ColorDrawable) voice.findViewById(R.id.voiceCmd).getBackground()).getColor());
        assertEquals(R.drawable.mic_black, shadowOf(((ImageButton) voice.findViewById(R.id.btnSpeak)).getDrawable()).getCreatedFromResId());
        // The entry animation ends with the mic coming out.
        assertEquals(View.VISIBLE, voice.findViewById(R.id.btnSpeak).getVisibility());
        NotificationManager notifications = (NotificationManager) voice.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(0));

        // Back first runs an exit animation, and the activity finishes only after 500 ms of test
        // clock.
        voice.onBackPressed();
        assertFalse(voice.isFinishing());
        RemoteTestSupport.idle(500);
        assertTrue(voice.isFinishing());
    }

    @Test
    public void countsAndTheirLimits() throws Exception {
        VoiceCmd voice = start("0");
        // A repeated word counts once per repeat, so "plus plus" gives 2. A spoken number sets the
        // count, so "+ 4" gives 4. "plus 150", "my 0" and "forward 21" each fall back to a single
        // key.
        assertEquals(Collections.nCopies(2, "KEY_VOLUP"), keysOf(voice, "plus plus", 2));
        assertEquals(Collections.nCopies(1, "KEY_VOLUP"), keysOf(voice, "plus 150", 1));
        assertEquals(Collections.nCopies(4, "KEY_VOLUP"), keysOf(voice, "+ 4", 4));
        assertEquals(Collections.nCopies(3, "KEY_VOLDOWN"), keysOf(voice, "minus minus minus", 3));
        // "my" is taken as minus here, so this sends one KEY_VOLDOWN.
        assertEquals(Collections.nCopies(1, "KEY_VOLDOWN"), keysOf(voice, "my 0", 1));
        assertEquals(Collections.nCopies(2, "KEY_CHUP"), keysOf(voice, "program up up", 2));
        assertEquals(Collections.nCopies(1, "KEY_CHDOWN"), keysOf(voice, "program down", 1));
        assertEquals(Collections.nCopies(1, "KEY_FORWARD"), keysOf(voice, "forward", 1));
        assertEquals(Collections.nCopies(1, "KEY_FORWARD"), keysOf(voice, "forward 21", 1));
        // Sound-alikes count as numbers: "two" and "to" both give 2, and "rewind" and "backward"
        // send the same key.
        assertEquals(Collections.nCopies(2, "KEY_BACKWARD"), keysOf(voice, "rewind two", 2));
        assertEquals(Collections.nCopies(2, "KEY_BACKWARD"), keysOf(voice, "backward to", 2));
        // The text shows the echo of the last phrase handled.
        assertEquals("Backward 2...", ((TextView) voice.findViewById(R.id.txtText)).getText().toString());
    }

    @Test
    public void exactWordsAndTheFallThrough() throws Exception {
        VoiceCmd voice = start("0");
        // Single words map to one key each: "seven" to a digit, "HDMI" to the source key and "hey"
        // to the red key.
        assertEquals(Arrays.asList("KEY_7"), keysOf(voice, "seven", 1));
        assertEquals(Arrays.asList("KEY_SOURCE"), keysOf(voice, "HDMI", 1));
        assertEquals(Arrays.asList("KEY_RED"), keysOf(voice, "hey", 1));
        // Case counts, "program" needs up or down, a seek needs a count: none of these sends a key.
        for (String phrase : new String[] {"Mute", "program", "forward please", "hello"}) {
            voice.handleVoiceCommand(phrase);
            RemoteTestSupport.idle(10);
        }
        // Four keys in all, one from each of the three words above and one from "mute", so none of
        // the four phrases in the loop sent anything.
        assertEquals(Arrays.asList("KEY_MUTE"), keysOf(voice, "mute", 1));
        assertEquals(4, tv.received().size());
    }

    @Test
    public void theVoiceModes() {
        // Mode 1 goes straight to the recogniser, and says so where there is none.
        RemoteConfig.voiceMode = 1;
        VoiceCmd bare = start("0");
        // The toast is noVoiceSupportS, not the notPresentStatus dialog that mode 0 shows.
        assertNull(tapMic(bare));
        assertEquals(bare.getString(R.string.noVoiceSupportS), ShadowToast.getTextOfLatestToast());

        // Mode 2 stays locked until unlocked; nothing in the app unlocks it.
        withRecogniser();
        RemoteConfig.voiceMode = 2;
        VoiceCmd locked = start("0");
        // Even with a recogniser installed, the tap starts nothing and the mic stays hidden.
        assertNull(tapMic(locked));
        assertEquals(View.INVISIBLE, locked.findViewById(R.id.btnSpeak).getVisibility());
        assertEquals("0", RemoteConfig.voiceUnlockFlag);

        // Setting the flag by hand before the next start lets the mic through. tearDown puts it
        // back to "0".
        RemoteConfig.voiceUnlockFlag = "1";
        VoiceCmd unlocked = start("0");
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, tapMic(unlocked).intent.getAction());
    }
}
