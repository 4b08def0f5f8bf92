package roid.spikesroid.tv_remote_for_vizio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import standin.StandInTv;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // Each sending key of every layout with the key the TV must get; med2 is play/pause and
    // alternates, so it comes last in each layout.
    private static final String COMMON = "topLeftBtn:KEY_POWER topRightBtn:KEY_SOURCE btn1:KEY_MENU btn2:KEY_GUIDE "
            + "btn3:KEY_AMAZON btn4:KEY_MUTE btn5:KEY_RETURN btn6:KEY_EXIT numeric_0:KEY_0 numeric_1:KEY_1 "
            + "numeric_2:KEY_2 numeric_3:KEY_3 numeric_4:KEY_4 numeric_5:KEY_5 numeric_6:KEY_6 numeric_7:KEY_7 "
            + "numeric_8:KEY_8 numeric_9:KEY_9 numeric_before_zero:KEY_FREEZE numeric_after_zero:KEY_SWAP "
            + "left:KEY_LEFT right:KEY_RIGHT up:KEY_UP down:KEY_DOWN enter:KEY_ENTER volume_1:KEY_VOLUP "
            + "volume_3:KEY_VOLDOWN program_1:KEY_CHUP program_3:KEY_CHDOWN med1:KEY_BACKWARD med3:KEY_STOP "
            + "med4:KEY_FORWARD med5:KEY_PREVIOUS med6:KEY_RECORD med7:KEY_EJECT med8:KEY_NEXT";
    /**
     * The colour and app keys of layouts 1 and 3; layouts 2 and 4 use PANELS instead.
     */
    private static final String FUN = " fun_1:KEY_RED fun_2:KEY_3D fun_3:KEY_VUDU fun_4:KEY_GREEN fun_5:KEY_WIDE "
            + "fun_6:KEY_NETFLIX fun_7:KEY_YELLOW fun_8:KEY_SLEEP fun_9:KEY_MGO fun_10:KEY_BLUE fun_11:KEY_IHEART "
            + "fun_12:KEY_VBUTTON";
    /**
     * btnPanelN becomes btnPanel2 or btnPanel4 for the even layout in use.
     */
    private static final String PANELS = " funBtn:KEY_MGO btnPanel1_a:KEY_RED btnPanel1_b:KEY_BLUE btnPanel1_c:KEY_YELLOW "
            + "btnPanel1_d:KEY_GREEN btnPanelN_btn1:KEY_NETFLIX btnPanelN_btn2:KEY_VBUTTON btnPanelN_btn3:KEY_3D "
            + "btnPanelN_btn4:KEY_MGO btnPanelN_btn5:KEY_VUDU btnPanelN_btn6:KEY_SLEEP btnPanelN_btn7:KEY_WIDE "
            + "btnPanelN_btn8:KEY_IHEART";

    private StandInTv tv;

    @Before
    public void pointAtTheStandInTv() {
        RemoteTestSupport.pointAtStandInTv();
    }

    @After
    public void stopTv() {
        if (tv != null) {
            tv.stop();
        }
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks a view and waits until the TV has count entries, then runs the send's result on the UI thread. */
    private void clickAndWait(View view, int count) throws InterruptedException {
        assertTrue(view.performClick());
        // A press starts an animation on displayImage at once, before any answer comes.
        assertNotNull(MainActivity.displayImage.getAnimation());
        // count is the running total the TV must have, not the number for this click.
        assertTrue("TV got no key", tv.awaitReceived(count, 5000));
        // The sleep and idle let the send's result reach the main looper and run before the next
        // click.
        Thread.sleep(20);
        RemoteTestSupport.idle(10);
    }

    @Test
    public void startsOnTheSavedLayoutWithTheSavedSettings() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("layoutSelction", "3").putString("vibrator_on_off", "2").commit();
        MainActivity activity = start();

        // Panel 3 shows on a black background, and the saved strings are copied into static
        // fields: layoutSelction to RemoteConfig.layoutSelection and vibrator_on_off to
        // AppSettings.vibrationSetting.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout3Panel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout1Panel).getVisibility());
        assertEquals(Color.BLACK, ((ColorDrawable) activity.findViewById(R.id.mainLayout).getBackground()).getColor());
        // appContext is set to the running activity.
        assertSame(activity, MainActivity.appContext);
        assertEquals("3", RemoteConfig.layoutSelection);
        assertEquals("2", AppSettings.vibrationSetting);
        assertEquals("127.0.0.1", AppSettings.tvHost);
    }

    @Test
    public void everyKeyOfEveryLayoutReachesTheTv() throws Exception {
        tv = StandInTv.start(60_000);
        MainActivity activity = start();
        List<String> expected = new ArrayList<String>();
        String[] playPause = {"KEY_PAUSE", "KEY_PLAY"};
        for (int layout = 1; layout <= 4; layout++) {
            // Odd layouts add FUN, and even ones add PANELS with their own prefix, e.g. layout 2
            // gets btnPanel2_btn3:KEY_3D.
            String table = COMMON + (layout % 2 == 1 ? FUN : PANELS.replace("btnPanelN", "btnPanel" + layout));
            // med2 is pressed once per layout and alternates across them, so the four presses send
            // pause, play, pause, play.
            table += " med2:" + playPause[(layout - 1) % 2];
            for (String entry : table.trim().split(" ")) {
                String[] parts = entry.split(":");
                // Ids are found by name from the layout number and the table entry, e.g. l2_btn4.
                int id = activity.getResources().getIdentifier("l" + layout + "_" + parts[0], "id", activity.getPackageName());
                expected.add(parts[1]);
                clickAndWait(activity.findViewById(id), expected.size());
            }
            // layoutBtnN moves to the next layout; idle(1000) lets the switch finish before its
            // keys are pressed.
            activity.findViewById(activity.getResources().getIdentifier("layoutBtn" + layout, "id", activity.getPackageName())).performClick();
            RemoteTestSupport.idle(1000);
        }
        // The TV's log must match the press order exactly, so no key was lost, doubled or
        // reordered.
        assertEquals(expected, tv.received());
        // The last answered key leaves the tv_received toast.
        assertEquals(activity.getString(R.string.tv_received), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHeldKeyRepeatsUntilReleased() throws Exception {
        tv = StandInTv.start(60_000);
        MainActivity activity = start();
        View volumeUp = activity.findViewById(R.id.l1_volume_1);

        // Touch down, then a long click, starts the repeat; the loop waits up to 100 rounds of
        // about 30 ms for three sends.
        volumeUp.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(volumeUp.performLongClick());
        for (int i = 0; i < 100 && tv.received().size() < 3; i++) {
            Thread.sleep(30);
            RemoteTestSupport.idle(30);
        }
        volumeUp.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        // The release sets commandState back to 0 at once.
        assertEquals(0, activity.commandState);
        // Sends already under way may still land after the release, so the count is taken only
        // after about 600 ms.
        Thread.sleep(300);
        RemoteTestSupport.idle(300);
        Thread.sleep(300);
        int afterRelease = tv.received().size();
        assertTrue("repeated " + afterRelease, afterRelease >= 3);
        // Another 600 ms with no new key proves the repeat stopped.
        Thread.sleep(400);
        RemoteTestSupport.idle(400);
        Thread.sleep(200);
        assertEquals(afterRelease, tv.received().size());
        for (String key : tv.received()) {
            assertEquals("KEY_VOLUP", key);
        }
    }

    @Test
    public void theLayoutStepsAroundAndIsKeptForTheNextStart() {
        MainActivity activity = start();
        // Each click moves from the shown layout to the next, 1 to 4, and the choice is saved as
        // "layoutSelction".
        int[] buttons = {R.id.layoutBtn1, R.id.layoutBtn2, R.id.layoutBtn3};
        for (int button : buttons) {
            activity.findViewById(button).performClick();
            RemoteTestSupport.idle(1000);
        }
        assertEquals("4", PreferenceManager.getDefaultSharedPreferences(activity).getString("layoutSelction", null));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout4Panel).getVisibility());
        assertEquals(Color.BLACK, ((ColorDrawable) activity.findViewById(R.id.mainLayout).getBackground()).getColor());

        MainActivity again = start();
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout4Panel).getVisibility());
        // From layout 4 the next is 1 again, with a white background in place of black.
        again.findViewById(R.id.layoutBtn4).performClick();
        RemoteTestSupport.idle(1000);
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout1Panel).getVisibility());
        assertEquals(Color.WHITE, ((ColorDrawable) again.findViewById(R.id.mainLayout).getBackground()).getColor());
    }

    @Test
    public void theFunButtonCyclesItsPanels() {
        MainActivity activity = start();
        // Each press shows the next panel, 2, then 3, then 1 again, and panel 2 is hidden at the
        // end.
        int[] shown = {R.id.l1_panel2, R.id.l1_panel3, R.id.l1_panel1};
        for (int panel : shown) {
            activity.findViewById(R.id.l1_funBtn).performClick();
            RemoteTestSupport.idle(1000);
            assertEquals(View.VISIBLE, activity.findViewById(panel).getVisibility());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.l1_panel2).getVisibility());
    }

    @Test
    public void aKeyTheTvDoesNotAnswerGetsTheNotReceivedToast() throws Exception {
        MainActivity activity = start();
        // No StandInTv is started, so the key gets no answer.
        activity.findViewById(R.id.l1_btn1).performClick();
        // waitFor's result is not asserted; the assertEquals below still fails if no toast came.
        RemoteTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.tv_not_received), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keysVibrateUnlessVibrationIsOff() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("vibrator_on_off", "2").commit();
        MainActivity activity = start();
        // "2" means no vibration, so the key press leaves the vibrator still.
        activity.findViewById(R.id.l1_numeric_1).performClick();
        assertFalse(shadowOf(activity.vibrator).isVibrating());

        // The static setting takes effect on the next key, with no restart.
        AppSettings.vibrationSetting = "1";
        activity.findViewById(R.id.l1_numeric_2).performClick();
        assertTrue(shadowOf(activity.vibrator).isVibrating());
    }

    @Test
    public void theFullScreenSettingHoldsAtStartAndOnReturnFromTheSettings() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("full_screen_on_off", "1").commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // full_screen_on_off "1" sets FLAG_FULLSCREEN on the window at start.
        assertTrue((main.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        FancySettings settings = RemoteTestSupport.openSettings(main.get());
        // The activity is paused while settings11Btn is clicked, as when the settings screen is in
        // front; on resume the window follows the changed setting and drops the flag.
        main.pause();
        settings.findViewById(R.id.settings11Btn).performClick();
        main.resume();
        assertEquals(0, main.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void thePhonesVolumeKeysSendVolUpAndDownUnlessTheSettingIsOff() throws Exception {
        tv = StandInTv.start(60_000);
        MainActivity activity = start();
        int[] keys = {KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN};
        for (int i = 0; i < keys.length; i++) {
            // The press counts as handled, and each phone key sends one TV key, volume up then
            // down.
            assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keys[i])));
            assertTrue(tv.awaitReceived(i + 1, 5000));
        }
        // settings8Btn turns the setting off, and a volume-up press then sends nothing in 500 ms.
        RemoteTestSupport.openSettings(activity).findViewById(R.id.settings8Btn).performClick();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        Thread.sleep(500);
        assertEquals("[KEY_VOLUP, KEY_VOLDOWN]", tv.received().toString());
        RemoteTestSupport.idle(100);
    }

    @Test
    public void aBareInstanceSendsKeysAndText() throws Exception {
        tv = StandInTv.start(60_000);
        MainActivity bare = new MainActivity();
        // Code 31 is KEY_POWER, as keyForCode shows.
        bare.sendCommand("31", RuntimeEnvironment.getApplication());
        assertTrue(tv.awaitReceived(1, 5000));
        new SocketSendTask(bare).execute(bare.decodedKey, bare.buildCommand("hello\n", bare, 1) + "\n");
        assertTrue(tv.awaitReceived(2, 5000));
        assertEquals("[KEY_POWER, TEXT:hello\n]", tv.received().toString());
    }

    @Test
    public void theCodeTableAndTheMessages() {
        assertEquals("KEY_0", MainActivity.keyForCode("0"));
        assertEquals("KEY_POWER", MainActivity.keyForCode("31"));
        assertEquals("KEY_VOLUP", MainActivity.keyForCode("47"));
        assertEquals("KEY_YELLOW", MainActivity.keyForCode("49"));
        // 49 maps to a key, but 50, 381, -1 and the empty string give null.
        assertNull(MainActivity.keyForCode("50"));
        assertNull(MainActivity.keyForCode("381"));
        assertNull(MainActivity.keyForCode("-1"));
        assertNull(MainActivity.keyForCode(""));

        MainActivity bare = new MainActivity();
        // decodedKey is ready on a bare instance, before any lifecycle call, and ends in a
        // newline.
        assertEquals("REMOTE VFYgUmVtb3RlIGZvciBWaXppbw==\n", bare.decodedKey);
        // Mode 0 gives "KEY " and the name as given; mode 1 gives "TEXT " and a payload that
        // differs from the text. Both end in a newline.
        assertEquals("KEY KEY_MUTE\n", bare.buildCommand("KEY_MUTE", bare, 0));
        assertEquals("TEXT aGk=\n", bare.buildCommand("hi", bare, 1));
    }

    @Test
    public void unfilledAdsFallBackToTheBannerWhichRetriesUpToTheLimit() {
        MainActivity activity = start();
        RemoteTestSupport.idle(1000);
        // The native row's no-fill hides it and asks for the banner; each failed banner is asked
        // again up to maxAdRetries times.
        assertEquals(View.GONE, activity.findViewById(R.id.fl_adplaceholder).getVisibility());
        // No ad fills here, so the banner is asked once and then maxAdRetries more times before it
        // is hidden.
        assertEquals(AppSettings.maxAdRetries + 1, activity.bannerAdFailures);
        assertEquals(View.GONE, activity.findViewById(R.id.ad).getVisibility());

        // The macro screen has its own banner and failure count, with the same limit.
        RemoteTestSupport.chooseInDrawer(activity, 3);
        RemoteTestSupport.idle(1000);
        assertEquals(AppSettings.maxAdRetries + 1, activity.macroAdFailures);
        assertEquals(View.GONE, activity.adBanner.getVisibility());
    }
}
