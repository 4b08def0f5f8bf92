/*
 * Robolectric tests of macros. A macro is built in dialogs from steps, each a key index and a
 * delay, and stored in the "macroDataBase" preference. It is then run through an installed
 * StandInIrEmitter; other tests insert and delete steps and check the static parsing helpers. The
 * stored format is name;index:delayMs;… with '#' closing each macro, so
 * "Night;0:700;22:500#Movie;10:0#" holds two macros. The view helpers run the looper for 10 ms
 * first, so that list and grid children exist before they are read.
 */
package roid.spikesroid.tv_remote_for_vizio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MacrosTest {

    // The 24 keys a step can send, as the drawer's macro row hands them to MainActivity.
    static final String[] STEP_NAMES = {"Volume +", "Volume -", "Mute", "Program +", "Program -", "Left", "Right",
            "Up", "Down", "Enter", "Play", "Pause", "Forward", "Backward", "Stop", "Exit", "Return", "Source", "Menu",
            "Guide", "Vizio", "Amazon", "PowerOff", "3D"};

    @After
    public void reset() {
        // AppSettings fields are static and outlive the activity, so irMode is put back and the
        // emitter removed after each test.
        AppSettings.irMode = 0;
        StandInIrEmitter.remove();
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The macros, from the drawer's macro row (which hands the step names to MainActivity). */
    static void openMacros(MainActivity activity) {
        RemoteTestSupport.chooseInDrawer(activity, 3);
        // Opening the macro row also fills dropDownItems with the 24 step names, in index order.
        assertArrayEquals(STEP_NAMES, activity.dropDownItems);
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The list of a list dialog. */
    private static ListView listOf(Dialog dialog) {
        View keys = dialog.findViewById(R.id.macroKeys);
        // The keys dialog has its own macroKeys list; the other list dialogs, such as the
        // long-press menu, have a bare ListView as the first child of the content frame.
        return (ListView) (keys != null ? keys : ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static void pick(Dialog dialog, int position) {
        RemoteTestSupport.idle(10);
        ListView list = listOf(dialog);
        // A click by position with no view; it returns true only when a listener took it, so a
        // dialog without one fails here.
        assertTrue(list.performItemClick(null, position, position));
        RemoteTestSupport.idle(10);
    }

    private static View macroButton(MainActivity activity, int position) {
        RemoteTestSupport.idle(10);
        // getChildAt counts only the children laid out, so position matches the macro's place only
        // while all of them fit.
        return ((GridView) activity.macroDialog.findViewById(R.id.macroGrid)).getChildAt(position);
    }

    private static View stepRow(MainActivity activity, int position) {
        RemoteTestSupport.idle(10);
        // activity.dialog is the open macro editor; its step rows are read the same way.
        return ((ListView) activity.dialog.findViewById(R.id.macroSteps)).getChildAt(position);
    }

    @Test
    public void aMacroIsMadeStoredAndRunWithEachStepsDelayAfterIt() throws Exception {
        StandInIrEmitter emitter = StandInIrEmitter.install();
        prefs().edit().putString("my_mode", "1").commit(); // IR mode, as the mode dialog stores it
        MainActivity activity = start();
        openMacros(activity);

        // macroNew opens an empty editor as activity.dialog.
        activity.macroDialog.findViewById(R.id.macroNew).performClick();
        ((EditText) activity.dialog.findViewById(R.id.macroName)).setText("Night");
        // Step 1: Volume +, with 0.2 s more than the 500 ms the delay starts at.
        activity.dialog.findViewById(R.id.macroAddStep).performClick();
        Dialog keys = ShadowDialog.getLatestDialog();
        // Each tap adds 100 ms: 500 + 2 × 100 = 700.
        keys.findViewById(R.id.macroDelayMore).performClick();
        keys.findViewById(R.id.macroDelayMore).performClick();
        RemoteTestSupport.idle(10);
        assertEquals("700 ms", activity.fillDelayText.getText().toString());
        // The same delay shows as milliseconds in the keys dialog and as seconds in delayText: 700
        // ms is "0.7 sec".
        assertEquals("0.7 sec", activity.delayText.getText().toString());
        // Position 0 is Volume +, as in STEP_NAMES.
        pick(keys, 0);
        TextView delayShown = (TextView) stepRow(activity, 0).findViewById(R.id.delayInfo);
        // Each step row shows its delay in this bracketed form.
        assertEquals("( 700 ms delay )", delayShown.getText().toString());

        // Step 2: PowerOff, its delay held shorter.
        activity.dialog.findViewById(R.id.macroAddStep).performClick();
        keys = ShadowDialog.getLatestDialog();
        View less = keys.findViewById(R.id.macroDelayLess);
        // The touch goes down first, so the long click keeps lowering delayMs2 until the release;
        // waitFor polls until it is 300 ms or less.
        less.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(less.performLongClick());
        assertTrue(RemoteTestSupport.waitFor(() -> activity.delayMs2 <= 300));
        // After the release the value must stop; the sleep and idle let any pending step land, so
        // the stored delay is whatever the display then shows, not a fixed number.
        less.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        Thread.sleep(250);
        RemoteTestSupport.idle(10);
        String shown = activity.fillDelayText.getText().toString();
        assertEquals(activity.delayMs2 + " ms", shown);
        // Position 22 is PowerOff.
        pick(keys, 22);
        assertEquals(STEP_NAMES[22], ((TextView) stepRow(activity, 1).findViewById(R.id.filename)).getText().toString());

        activity.dialog.findViewById(R.id.macroSave).performClick();
        // The name, then index:delay steps joined by ';', then '#': "Night;0:700;22:" plus the
        // held delay.
        String stored = "Night;0:700;22:" + shown.replace(" ms", "") + "#";
        assertEquals(stored, prefs().getString("macroDataBase", null));

        Button night = (Button) macroButton(activity, 0);
        // The grid shows the name in capitals: "Night" becomes "NIGHT".
        assertEquals("NIGHT", night.getText().toString());
        night.performClick();
        assertTrue(RemoteTestSupport.waitFor(() -> emitter.sent.size() >= 2));
        // Index 0 sends the IR pattern of code 47 and index 22 that of code 31, the codes
        // keyForCode maps to KEY_VOLUP and KEY_POWER.
        assertArrayEquals(MainActivity.irPattern("47", activity), emitter.sent.get(0));
        assertArrayEquals(MainActivity.irPattern("31", activity), emitter.sent.get(1));
        long gap = emitter.sentAtMillis.get(1) - emitter.sentAtMillis.get(0);
        // The first step's 700 ms delay is waited after it, before the second send, so the sends
        // are at least 700 ms apart.
        assertTrue("gap " + gap, gap >= 700);

        // A fresh activity reads macroDataBase back and shows the saved macro.
        MainActivity again = start();
        openMacros(again);
        assertEquals("NIGHT", ((Button) macroButton(again, 0)).getText().toString());
    }

    @Test
    public void stepsAreInsertedAboveAndBelowAndDeletedAndAMacroIsDeleted() {
        prefs().edit().putString("macroDataBase", "Night;0:700;22:500#Movie;10:0#").commit();
        MainActivity activity = start();
        openMacros(activity);

        // A long press opens a menu: position 1 opens the macro in the editor, and position 0,
        // used at the end, deletes it.
        macroButton(activity, 0).performLongClick();
        pick(ShadowDialog.getLatestDialog(), 1);
        assertEquals(2, ((ListView) activity.dialog.findViewById(R.id.macroSteps)).getAdapter().getCount());

        // insert asks where (0 above, 1 below) and then which key; below row 0 with key 2, Mute,
        // adds 2:500, a new step taking the 500 ms start delay.
        stepRow(activity, 0).findViewById(R.id.insert).performClick();
        pick(ShadowDialog.getLatestDialog(), 1);
        pick(ShadowDialog.getLatestDialog(), 2);
        // Each change is written to macroDataBase at once, with no Save.
        assertEquals("Night;0:700;2:500;22:500#Movie;10:0#", prefs().getString("macroDataBase", null));

        // Row 2 is now the 22:500 step; deleting it leaves "0:700;2:500".
        stepRow(activity, 2).findViewById(R.id.delete).performClick();
        assertEquals("Night;0:700;2:500#Movie;10:0#", prefs().getString("macroDataBase", null));

        // Above row 0 with key 7, Up, puts 7:500 first.
        stepRow(activity, 0).findViewById(R.id.insert).performClick();
        pick(ShadowDialog.getLatestDialog(), 0);
        pick(ShadowDialog.getLatestDialog(), 7);
        assertEquals("Night;7:500;0:700;2:500#Movie;10:0#", prefs().getString("macroDataBase", null));
        assertEquals("Up", ((TextView) stepRow(activity, 0).findViewById(R.id.filename)).getText().toString());

        // Cancel closes the editor, but the inserts and the delete already written stay.
        activity.dialog.findViewById(R.id.macroCancel).performClick();
        // The long press on macro 1, Movie, then position 0, deletes it, and the grid drops to one
        // button.
        macroButton(activity, 1).performLongClick();
        pick(ShadowDialog.getLatestDialog(), 0);
        assertEquals("Night;7:500;0:700;2:500#", prefs().getString("macroDataBase", null));
        assertEquals(1, ((GridView) activity.macroDialog.findViewById(R.id.macroGrid)).getAdapter().getCount());
    }

    @Test
    public void theStorageFormatIndexOfNthAndTheStepCodes() {
        // macroSteps drops the name before the first ';' and splits the rest on ';'; one step
        // gives a one-element array.
        assertArrayEquals(new String[]{"0:700", "22:500"}, MainActivity.macroSteps("Night;0:700;22:500"));
        assertArrayEquals(new String[]{"10:0"}, MainActivity.macroSteps("Movie;10:0"));

        // A bare instance, never created, is enough for these calls.
        MainActivity bare = new MainActivity();
        // indexOfNth(s, c, n) finds the (n+1)-th c: in "a#b#c#", n=0 gives 1 and n=2 gives 5,
        // while n=3 gives -1 as there are only three; a c at index 0 counts, and no c at all gives
        // -1.
        assertEquals(1, bare.indexOfNth("a#b#c#", '#', 0));
        assertEquals(5, bare.indexOfNth("a#b#c#", '#', 2));
        assertEquals(-1, bare.indexOfNth("a#b#c#", '#', 3));
        assertEquals(0, bare.indexOfNth("#a", '#', 0));
        assertEquals(-1, bare.indexOfNth("abc", ';', 0));

        String[] keys = {"KEY_VOLUP", "KEY_VOLDOWN", "KEY_MUTE", "KEY_CHUP", "KEY_CHDOWN", "KEY_LEFT", "KEY_RIGHT",
                "KEY_UP", "KEY_DOWN", "KEY_ENTER", "KEY_PLAY", "KEY_PAUSE", "KEY_FORWARD", "KEY_BACKWARD", "KEY_STOP",
                "KEY_EXIT", "KEY_RETURN", "KEY_SOURCE", "KEY_MENU", "KEY_GUIDE", "KEY_VBUTTON", "KEY_AMAZON",
                "KEY_POWER", "KEY_3D"};
        assertEquals(STEP_NAMES.length, keys.length);
        for (int i = 0; i < keys.length; i++) {
            // getCodeForIndex turns a step index into a code and keyForCode turns that into a key
            // name; each step must land on its key, e.g. 2 Mute gives KEY_MUTE and 22 PowerOff
            // gives KEY_POWER.
            assertEquals(STEP_NAMES[i], keys[i], MainActivity.keyForCode(bare.getCodeForIndex(i)));
        }
    }
}
