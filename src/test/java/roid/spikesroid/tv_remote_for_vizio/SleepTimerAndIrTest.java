/*
 * Exercises MainActivity's sleep-timer dialog, its choice between infrared and network sending,
 * and its table of IR key frames. Tests install StandInIrEmitter before starting the activity so
 * that it finds an emitter, or leave it out to reach the no-IR paths. The sleep-timer tests press
 * buttons in the dialog held in activity.sleepDialog, and the network test points the app at a
 * StandInTv and compares what that received. reset() puts the static settings back and removes the
 * emitter and the TV after every test.
 */
package roid.spikesroid.tv_remote_for_vizio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.StandInTv;

@RunWith(RobolectricTestRunner.class)
public class SleepTimerAndIrTest {

    /**
     * Only the network test starts a TV, so reset() stops it only when this is set.
     */
    private StandInTv tv;

    @After
    public void reset() {
        // These are statics that keep their values after a test ends, so each is put back to its
        // starting value here.
        AppSettings.irMode = 0;
        AppSettings.remainingMillis = 0;
        MainActivity.timerStatus = 0;
        // The emitter's registration would otherwise stay in the service list for the next test.
        StandInIrEmitter.remove();
        if (tv != null) {
            tv.stop();
        }
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.sleepDialog.findViewById(id)).getText().toString();
    }

    private static void click(MainActivity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.sleepDialog.findViewById(id).performClick();
        }
    }

    @Test
    public void theSleepTimerCountsDownAndSwitchesTheTvOffAtTheEnd() {
        StandInIrEmitter emitter = StandInIrEmitter.install();
        MacrosTest.prefs().edit().putString("my_mode", "1").commit(); // IR mode, as the mode dialog stores it
        MainActivity activity = MacrosTest.start();
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName(app, SleepService.class);
        // The binding below is made by hand, after the start, in the order Android makes them.
        shadowOf(app).declareComponentUnbindable(service);

        RemoteTestSupport.chooseInDrawer(activity, 2); // the drawer's sleep timer row
        assertEquals("Timer OFF", text(activity, R.id.timerLabel));
        click(activity, R.id.powerButton, 1);
        assertEquals(View.VISIBLE, activity.sleepDialog.findViewById(R.id.sleepStart).getVisibility());
        // The minutes start at 30 and go down by 5 per press, so five presses reach 5 and the
        // sixth reaches the floor of 1.
        click(activity, R.id.sleepDown, 6);
        assertEquals("1", text(activity, R.id.sleepMinutes));
        click(activity, R.id.sleepStart, 1);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("1", started.getStringExtra("timerVal"));
        // The service is built from the same intent the activity started, then created and
        // started, before the binding below.
        ServiceController<SleepService> timer = Robolectric.buildService(SleepService.class, started).create().startCommand(0, 1);
        RemoteTestSupport.idle(0);
        activity.serviceConnection.onServiceConnected(service, timer.get().onBind(started));
        RemoteTestSupport.idle(0);
        assertEquals("1 mins left", text(activity, R.id.timerStatusView1));
        assertEquals("Sleep Time  " + activity.sleepTimeText, text(activity, R.id.timerLabel));
        assertEquals("TURN OFF", text(activity, R.id.powerButton));
        assertEquals("1", MacrosTest.prefs().getString("timerOnOffStatusPref", null));
        // Starting the timer sends nothing by IR.
        assertEquals(0, emitter.sent.size());

        // 61 s of test clock passes the one minute chosen above.
        RemoteTestSupport.idle(61_000);
        assertEquals("Timer OFF", text(activity, R.id.timerLabel));
        assertEquals("TURN ON", text(activity, R.id.powerButton));
        assertEquals("0", MacrosTest.prefs().getString("timerOnOffStatusPref", null));
        assertEquals(1, emitter.sent.size());
        // When the timer ends, exactly one IR frame goes out: the pattern for key code 31.
        assertArrayEquals(MainActivity.irPattern("31", activity), emitter.sent.get(0));
    }

    @Test
    public void theSleepMinutesStayBetween1And180() {
        StandInIrEmitter.install();
        MainActivity activity = MacrosTest.start();
        RemoteTestSupport.chooseInDrawer(activity, 2); // the drawer's sleep timer row
        click(activity, R.id.powerButton, 1);
        assertEquals("30", text(activity, R.id.sleepMinutes));
        // Worked trace: from 30, five presses down give 5, and two more give 1 and then stay at 1.
        // One press up from 1 gives 5 rather than 6, and 35 more give 5 + 35 * 5 = 180.
        click(activity, R.id.sleepDown, 5);
        assertEquals("5", text(activity, R.id.sleepMinutes));
        click(activity, R.id.sleepDown, 2);
        assertEquals("1", text(activity, R.id.sleepMinutes));
        click(activity, R.id.sleepUp, 1);
        assertEquals("5", text(activity, R.id.sleepMinutes));
        click(activity, R.id.sleepUp, 35);
        assertEquals("180", text(activity, R.id.sleepMinutes));
        // No toast appears until a press tries to go past 180.
        assertNull(ShadowToast.getTextOfLatestToast());
        click(activity, R.id.sleepUp, 1);
        assertEquals("180", text(activity, R.id.sleepMinutes));
        assertEquals(activity.getString(R.string.sleepLimit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAnEmitterMacrosAndTheSleepTimerShowTheNoIrDialog() {
        // Stores a macro list so that the macro grid has a first entry to tap. With no emitter
        // installed, irAvailable stays 0.
        MacrosTest.prefs().edit().putString("macroDataBase", "Night;0:500#").commit();
        MacrosTest.prefs().edit().putString("my_mode", "1").commit(); // IR mode, as the mode dialog stores it
        MainActivity activity = MacrosTest.start();
        assertEquals(0, AppSettings.irAvailable);

        MacrosTest.openMacros(activity);
        ((android.widget.GridView) activity.macroDialog.findViewById(R.id.macroGrid)).getChildAt(0).performClick();
        AlertDialog noIr = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.noIR), shadowOf(noIr).getMessage().toString());
        // commandRunning stays 0, so tapping the macro under the no-IR alert ran nothing.
        assertEquals(0, activity.commandRunning);

        RemoteTestSupport.chooseInDrawer(activity, 2); // the drawer's sleep timer row
        click(activity, R.id.powerButton, 1);
        // With no IR the power button leaves the dialog shut, raises a new no-IR alert and keeps
        // sleepStart hidden.
        assertFalse(activity.sleepDialog.isShowing());
        assertNotSame(noIr, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(activity.getString(R.string.noIR), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.INVISIBLE, activity.sleepDialog.findViewById(R.id.sleepStart).getVisibility());
    }

    @Test
    public void inIrModeAKeyGoesOutAsItsPatternAndOtherwiseOverTheNetwork() throws Exception {
        tv = StandInTv.start(60_000);
        RemoteTestSupport.pointAtStandInTv();
        StandInIrEmitter emitter = StandInIrEmitter.install();
        MainActivity activity = MacrosTest.start();
        assertEquals(1, AppSettings.irAvailable);

        // IR chosen in the mode dialog (opened from the display image), then Wi-Fi again.
        activity.findViewById(R.id.displayImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.modeIrText).performClick();
        assertEquals(1, AppSettings.irMode);
        // In IR mode this button goes out as the frame for code 31, and nothing is sent over the
        // network.
        activity.findViewById(R.id.l1_topLeftBtn).performClick();
        assertEquals(1, emitter.sent.size());
        assertArrayEquals(MainActivity.irPattern("31", activity), emitter.sent.get(0));

        // The mode dialog is still the latest dialog after the IR choice, so the same dialog
        // offers the Wi-Fi choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.modeWifiText).performClick();
        assertEquals(0, AppSettings.irMode);
        activity.findViewById(R.id.l1_volume_1).performClick();
        // The volume key now reaches the TV over the network, and the emitter count stays at 1,
        // which shows IR mode was really left.
        assertTrue(tv.awaitReceived(1, 5000));
        assertEquals(Arrays.asList("KEY_VOLUP"), tv.received());
        assertEquals(1, emitter.sent.size());
    }

    @Test
    public void everyKeyCodeHasAnNecFrameOfItsOwn() {
        Application app = RuntimeEnvironment.getApplication();
        Set<String> frames = new HashSet<String>();
        for (int code = 0; code < MainActivity.keyNames.length; code++) {
            // Each code from 0 up to keyNames.length - 1 must give 67 entries: the 9000/4500 NEC
            // leader, 32 bits as one mark and one space each (64 entries), and a closing mark.
            int[] pattern = MainActivity.irPattern("" + code, app);
            assertEquals(67, pattern.length);
            assertEquals(9000, pattern[0]);
            assertEquals(4500, pattern[1]);
            // Adding the frame's text to a set fails on a duplicate, so no two codes share a
            // frame.
            assertTrue("code " + code, frames.add(Arrays.toString(pattern)));
        }
        // The table yields 50 distinct frames, and codes past it, such as 50 and 381, give null
        // instead of a frame.
        assertEquals(50, frames.size());
        assertNull(MainActivity.irPattern("50", app));
        assertNull(MainActivity.irPattern("381", app));
    }
}
