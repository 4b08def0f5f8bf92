/*
 * Robolectric tests for CustomRemote, the editable grid of TV keys. They cover the starting layout
 * and its stored form, a restart from saved data and the settings read at start. They also cover
 * keys and typed text reaching a StandInTv, hold-to-repeat, adding and deleting keys up to the
 * 51-key limit, the phone's volume keys, the menu and feature tour, and the parsing helpers.
 * Default preferences store each remote under customRemoteData as "name;code;...;#", with 381 and
 * 382, the ADD and DEL keys, closing each list.
 */
package roid.spikesroid.tv_remote_for_vizio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import standin.StandInTv;

@RunWith(RobolectricTestRunner.class)
public class CustomRemoteTest {

    /**
     * Started only by the tests that send keys, and stopped after each test by stopTv.
     */
    private StandInTv tv;

    @Before
    public void pointAtTheStandInTv() {
        RemoteTestSupport.pointAtStandInTv();
        // The main screen, which opens this one, has run: the send results toast on it.
        MainActivity.activeContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopTv() {
        if (tv != null) {
            tv.stop();
        }
    }

    private static void store(String key, String value) {
        // commit, not apply, so the value is written before the activity reads it at start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(key, value).commit();
    }

    private static String stored() {
        // Returns null while nothing has been saved.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("customRemoteData", null);
    }

    /** As the main screen's custom-remote button starts it: "key" "0" white, "1" black. */
    private static CustomRemote start(String key) {
        CustomRemote remote = Robolectric.buildActivity(CustomRemote.class, new Intent().putExtra("key", key)).setup().get();
        RemoteTestSupport.idle(100);
        return remote;
    }

    /** The keys the grid shows, in slot order (earlier grids stay behind as GONE views). */
    private static List<Button> keys(CustomRemote remote) {
        List<Button> keys = new ArrayList<Button>();
        ViewGroup grid = remote.findViewById(R.id.relativeLayout);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            // Counting only visible Buttons drops the text field and the GONE keys of earlier
            // grids.
            if (child instanceof Button && child.getVisibility() == View.VISIBLE) {
                keys.add((Button) child);
            }
        }
        return keys;
    }

    private static List<String> labels(CustomRemote remote) {
        List<String> labels = new ArrayList<String>();
        for (Button key : keys(remote)) {
            labels.add(key.getText().toString());
        }
        return labels;
    }

    private static Button key(CustomRemote remote, String label) {
        // Returns the first key with that label, so a layout with two VOLUME keys yields the first
        // one.
        return keys(remote).get(labels(remote).indexOf(label));
    }

    @Test
    public void showsTheStartingRemoteThenTheSavedOne() {
        // With no saved data, the starting remote is built and saved at once.
        CustomRemote first = start("1");
        assertEquals(Arrays.asList("POWER", "SOURCE", "MUTE", "VOLUME", "MENU", "VOLUME", "RED", "GREEN", "YELLOW", "BLUE",
                "ADD BUTTON", "DEL BUTTON"), labels(first));
        // 31, 42, 27, 47, 26 and 48 are the six top keys. 600 starts the colour row of 37, 20, 49
        // and 13, shown as RED to BLUE. The 400s are empty slots, and 700 adds the text field with
        // view id 3000.
        assertEquals("Custom Remote;31;42;27;47;26;48;600;37;20;49;13;400;400;700;381;382;#", stored());
        assertEquals(Color.parseColor("#9D9D9D"), keys(first).get(0).getCurrentTextColor());
        assertEquals(Color.parseColor("#EE1111"), key(first, "RED").getCurrentTextColor());
        assertTrue(first.findViewById(3000).isShown());

        // Two remotes are stored, and defaultCustomRemote "1" picks the second, Other. Its 31 and
        // 47 give POWER and VOLUME, while the 400 and 500 slots show no key.
        store("customRemoteData", "Mine;27;#Other;31;400;47;500;500;500;381;382;#");
        store("defaultCustomRemote", "1");
        // Key "0" gives the white theme, which shows in the text colour.
        CustomRemote saved = start("0");
        assertEquals(Arrays.asList("POWER", "VOLUME", "ADD BUTTON", "DEL BUTTON"), labels(saved));
        assertEquals(Color.parseColor("#57696F"), keys(saved).get(1).getCurrentTextColor());
    }

    @Test
    public void theSettingsReadAtStart() {
        // Both switches use "1" for on.
        store("full_screen_on_off", "1");
        store("notiShort_on_off", "1");
        CustomRemote remote = start("1");
        assertTrue((remote.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        NotificationManager notifications = (NotificationManager) remote.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's content intent reopens CustomRemote.
        Intent reopen = shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(CustomRemote.class.getName(), reopen.getComponent().getClassName());
    }

    @Test
    public void aTappedKeyReachesTheTv() throws Exception {
        tv = StandInTv.start(60_000);
        // Only POWER and MUTE are stored, so each label lookup is unambiguous.
        store("customRemoteData", "Custom Remote;31;27;381;382;#");
        CustomRemote remote = start("1");
        // Save and Cancel of the footer send nothing.
        remote.findViewById(R.id.savbtn).performClick();
        remote.findViewById(R.id.canbtn).performClick();
        key(remote, "MUTE").performClick();
        // Sends run asynchronously, so each click waits until the TV has counted it.
        assertTrue(tv.awaitReceived(1, 5000));
        assertEquals(80, ((ShadowVibrator) shadowOf(remote.vibrator)).getMilliseconds());
        key(remote, "POWER").performClick();
        assertTrue(tv.awaitReceived(2, 5000));
        // The pause lets any extra send arrive before the exact list is compared.
        Thread.sleep(300);
        assertEquals(Arrays.asList("KEY_MUTE", "KEY_POWER"), tv.received());
    }

    @Test
    public void aHeldKeyRepeatsUntilReleased() throws Exception {
        tv = StandInTv.start(60_000);
        // Keys repeat outside the first row only.
        store("customRemoteData", "Custom Remote;31;27;16;47;381;382;#");
        CustomRemote remote = start("1");
        // Index 3 is code 47, the first key after the first row of 31, 27 and 16.
        Button volumeUp = keys(remote).get(3);

        // DOWN followed by a long click starts the repeat, and the later UP ends it.
        volumeUp.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(volumeUp.performLongClick());
        assertTrue(RemoteTestSupport.waitFor(() -> tv.received().size() >= 3));
        volumeUp.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        // Alternating sleeps and idles let both the background sends and the looper-posted repeats
        // drain before the count is taken.
        Thread.sleep(300);
        RemoteTestSupport.idle(300);
        Thread.sleep(300);
        int afterRelease = tv.received().size();
        Thread.sleep(400);
        RemoteTestSupport.idle(400);
        Thread.sleep(200);
        // The count must not grow once the key is released.
        assertEquals(afterRelease, tv.received().size());
        for (String key : tv.received()) {
            assertEquals("KEY_VOLUP", key);
        }
    }

    @Test
    public void anAddedKeyIsStoredShownAndKeptAfterARestart() {
        CustomRemote remote = start("1");
        key(remote, "ADD BUTTON").performClick();
        ListView picker = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // The picker offers 50 keys.
        assertEquals(50, picker.getAdapter().getCount());
        // Picking row 31 adds code 31, POWER, just before 381;382.
        picker.performItemClick(picker.getAdapter().getView(31, null, picker), 31, 31);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        List<String> shown = labels(remote);
        // The ten keys of the starting grid come before the new one.
        assertEquals(Arrays.asList("POWER", "ADD BUTTON", "DEL BUTTON"), shown.subList(10, 13));
        assertEquals("Custom Remote;31;42;27;47;26;48;600;37;20;49;13;400;400;700;31;381;382;#", stored());
        // A fresh start reads the same stored string and shows the same labels.
        assertEquals(shown, labels(start("1")));
    }

    @Test
    public void thePickerTakesKeysUpTo51() {
        StringBuilder full = new StringBuilder("Custom Remote;");
        // 48 single-digit codes plus ADD and DEL make 50 keys.
        for (int i = 0; i < 48; i++) {
            full.append(i % 10).append(';');
        }
        store("customRemoteData", full + "381;382;#");
        CustomRemote remote = start("1");
        // 50 keys: the picker opens and takes one more.
        key(remote, "ADD BUTTON").performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = picker.findViewById(R.id.list);
        list.performItemClick(null, 5, 5);
        assertEquals(51, keys(remote).size());

        // 51 keys: ADD opens no picker, and a pick from a picker still open is refused.
        key(remote, "ADD BUTTON").performClick();
        // The latest dialog is still the first picker, so ADD opened no new one.
        assertSame(picker, ShadowDialog.getLatestDialog());
        // showKeyPicker skips ADD's check, so the limit check inside the pick is what refuses the
        // key.
        remote.showKeyPicker();
        ListView again = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        again.performItemClick(null, 7, 7);
        assertEquals(remote.getString(R.string.maxBtnLimitMsg), ShadowToast.getTextOfLatestToast());
        assertEquals(51, keys(remote).size());
    }

    @Test
    public void deleteRemovesTheTappedKey() throws Exception {
        tv = StandInTv.start(60_000);
        // POWER, MUTE and VOLUME sit among the empty slots 400 and 500.
        store("customRemoteData", "Custom Remote;31;400;27;500;500;500;47;381;382;#");
        CustomRemote remote = start("1");
        key(remote, "DEL BUTTON").performClick();
        Dialog yesNo = ShadowDialog.getLatestDialog();
        // Confirming with savebtn switches to delete mode, which the grey background shows.
        yesNo.findViewById(R.id.savebtn).performClick();
        assertFalse(yesNo.isShowing());
        assertEquals(Color.parseColor("#5F5F5F"), ((ColorDrawable) remote.findViewById(R.id.customRem).getBackground()).getColor());

        // In delete mode a tap removes the key instead of sending it.
        key(remote, "MUTE").performClick();
        assertEquals("MUTE deleted successfully...", ShadowToast.getTextOfLatestToast());
        // Only 27 leaves the string, while the 400 and the three 500 slots stay.
        assertEquals("Custom Remote;31;400;500;500;500;47;381;382;#", stored());
        assertEquals(Arrays.asList("POWER", "VOLUME", "ADD BUTTON", "DEL BUTTON"), labels(remote));
        Thread.sleep(300);
        // Proves that the deleting tap sent nothing to the TV.
        assertTrue(tv.received().isEmpty());
    }

    @Test
    public void aColourKeyAndTypedTextOfTheStartingRemoteReachTheTv() throws Exception {
        tv = StandInTv.start(60_000);
        CustomRemote remote = start("1");
        key(remote, "RED").performClick();
        assertTrue(tv.awaitReceived(1, 5000));
        // 3000 is the text field that the 700 code adds to the starting remote.
        EditText field = (EditText) remote.findViewById(3000);
        assertEquals(remote.getString(R.string.inputTextHint), field.getHint().toString());
        // Setting the text sends it right away, and it arrives as one TEXT entry ending in a
        // newline.
        field.setText("Hello TV");
        assertTrue(tv.awaitReceived(2, 5000));
        assertEquals(Arrays.asList("KEY_RED", "TEXT:Hello TV\n"), tv.received());
    }

    @Test
    public void thePhoneVolumeKeysSendVolumeWhenOn() throws Exception {
        tv = StandInTv.start(60_000);
        CustomRemote remote = start("1");
        // Stored after start, so the test shows the setting is read at each key press: "2" off,
        // "1" on.
        store("sideKeyVolCntrl_on_off", "2");
        remote.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        Thread.sleep(300);
        assertTrue(tv.received().isEmpty());
        store("sideKeyVolCntrl_on_off", "1");
        // true means the activity consumed the key event.
        assertTrue(remote.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(tv.awaitReceived(1, 5000));
        assertTrue(remote.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertTrue(tv.awaitReceived(2, 5000));
        assertEquals(Arrays.asList("KEY_VOLUP", "KEY_VOLDOWN"), tv.received());
    }

    @Test
    public void theMenuTheFeatureTourAndTheAnimations() throws Exception {
        CustomRemote remote = start("1");
        View layout = remote.findViewById(R.id.customRem);
        // The show animation has already ended after start's idle.
        assertTrue(remote.showAnim.hasEnded());

        Menu menu = new RoboMenu(remote);
        assertTrue(remote.onCreateOptionsMenu(menu));
        assertTrue(shadowOf(remote).clickMenuItem(R.id.action_rate));
        assertEquals(Uri.parse("market://details?id=roid.spikesroid.tv_remote_for_vizio"),
                shadowOf(remote).getNextStartedActivity().getData());

        // featureDisplay opens the tour as featureDialog, whose views behave like About's tour.
        remote.findViewById(R.id.featureDisplay).performClick();
        Dialog tour = ShadowDialog.getLatestDialog();
        assertSame(remote.featureDialog, tour);
        tour.findViewById(R.id.drop3).performClick();
        assertEquals(View.VISIBLE, tour.findViewById(R.id.featuresBounce).getVisibility());
        assertTrue(RemoteTestSupport.waitFor(() -> tour.findViewById(R.id.pairingTxt4).getVisibility() == View.VISIBLE));
        tour.findViewById(R.id.pairingTxt4).performClick();
        Intent email = shadowOf(remote).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"support@remote.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        tour.findViewById(R.id.help).performClick();
        assertEquals(About.class.getName(), shadowOf(remote).getNextStartedActivity().getComponent().getClassName());
        // canbtn closes the tour and saves firstTimeInstallDetection as "1".
        tour.findViewById(R.id.canbtn).performClick();
        assertFalse(tour.isShowing());
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(remote).getString("firstTimeInstallDetection", null));

        // Back plays hideAnimation on the layout, and the activity finishes only after that.
        remote.onBackPressed();
        assertSame(remote.hideAnimation, layout.getAnimation());
        assertTrue(RemoteTestSupport.waitFor(remote::isFinishing));
    }

    @Test
    public void theStoredFormatAndItsParsing() {
        CustomRemote remote = start("1");
        // Remotes split at '#' and fields at ';', with the first field as the name.
        remote.parseCustomRemotes("Mine;1;2;3;#Other;381;382;#");
        assertArrayEquals(new String[] {"Mine", "Other"}, remote.customRemoteNamesCollection);
        assertArrayEquals(new int[] {1, 2, 3}, remote.customRemoteCollection[0]);
        assertArrayEquals(new int[] {381, 382}, remote.customRemoteCollection[1]);
        // "NULL" means there are no saved remotes, so the count becomes 0.
        remote.parseCustomRemotes("NULL");
        assertEquals(0, remote.customRemoteCount);

        // Row markers (600 colour keys, 700 text) leave the slots; empty slots (400, 500) leave the keys.
        remote.parseLayoutCodes(new int[] {700, 31, 400, 27, 600, 500, 16, 47});
        assertArrayEquals(new int[] {31, 400, 27, 500, 16, 47}, remote.layoutCodes2);
        assertArrayEquals(new String[] {"31", "27", "16", "47"}, remote.keyNames);
        assertArrayEquals(new String[] {"37", "20", "49", "13"}, remote.keyCodeStrings);
        // 700 stood at index 0, so the text row is row 0.
        assertEquals(0, remote.textRowIndex);
        // 600 was at index 4 and becomes slot 3 once 700 is removed.
        assertEquals(3, remote.colourRowPositions[0]);
    }

    @Test
    public void addKeepsAddAndDelLastAndRemoveSkipsEmptySlots() {
        store("customRemoteData", "Mine;5;400;9;381;382;#");
        CustomRemote remote = start("1");
        // 47 is inserted before 381;382 so that ADD and DEL stay last, and the stored name is
        // rewritten as Custom Remote.
        assertArrayEquals(new int[] {5, 400, 9, 47, 381, 382}, remote.addCustomRemote(47));
        assertEquals("Custom Remote;5;400;9;47;381;382;#", stored());
        // The second key, 9, is the third stored entry.
        assertArrayEquals(new int[] {5, 400, 47, 381, 382}, remote.removeCustomRemote(1));
        // The empty slot 400 is kept, and only 9 is gone.
        assertEquals("Custom Remote;5;400;47;381;382;#", stored());
    }
}
