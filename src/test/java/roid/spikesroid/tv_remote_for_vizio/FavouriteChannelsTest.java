/*
 * Drives the FavouriteChannels screen, which turns the favRemoteData string into a grid of channel
 * buttons and sends their keys to the TV, with add, edit and delete dialogs that rewrite that
 * string. Each test first points key sending at the StandInTv and sets MainActivity.activeContext,
 * then builds the screen with start and works through clicks, long clicks, touch and key events.
 * The StandInTv records the keys in order, and the tests compare them as lists. Preferences last
 * for the whole test, so a second start reads what the first screen saved, which is how
 * persistence is checked. The parsing and label helpers are also called directly on an instance.
 */
package roid.spikesroid.tv_remote_for_vizio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
import standin.StandInTv;

@RunWith(RobolectricTestRunner.class)
public class FavouriteChannelsTest {

    private StandInTv tv;

    @Before
    public void pointAtTheStandInTv() {
        // Done before any screen is built, so keys sent from its first tap go to the StandInTv.
        RemoteTestSupport.pointAtStandInTv();
        // The main screen, which opens this one, leaves itself as the context of the TV's answers.
        MainActivity.activeContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopTv() {
        if (tv != null) {
            tv.stop();
        }
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The screen as the main screen's favourites button opens it, with the "key" theme extra. */
    private static FavouriteChannels start(String key) {
        FavouriteChannels channels = Robolectric.buildActivity(FavouriteChannels.class,
                new Intent().putExtra("key", key)).setup().get();
        // Lets the entry animation and other posted start-up work run before the test inspects the
        // screen.
        RemoteTestSupport.idle(100);
        return channels;
    }

    /** The channel buttons the grid shows. */
    private static List<Button> shown(FavouriteChannels channels) {
        // Hidden children are skipped, so the list holds the visible buttons in child order, one
        // for each stored entry.
        ViewGroup grid = channels.findViewById(R.id.relativeLayout);
        List<Button> buttons = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).getVisibility() == View.VISIBLE) {
                buttons.add((Button) grid.getChildAt(i));
            }
        }
        return buttons;
    }

    private static List<String> labels(FavouriteChannels channels) {
        List<String> labels = new ArrayList<>();
        for (Button button : shown(channels)) {
            labels.add(button.getText().toString());
        }
        return labels;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Fills the add/edit dialog and presses its save button. */
    private static void save(Dialog dialog, String name, String number) {
        ((EditText) dialog.findViewById(R.id.fname)).setText(name);
        ((EditText) dialog.findViewById(R.id.lname)).setText(number);
        // The name field is fname and the channel number field is lname.
        dialog.findViewById(R.id.savebtn).performClick();
    }

    /** Lets background work and the UI thread run for about millis. */
    private static void run(long millis) throws InterruptedException {
        // Alternates a 20 ms sleep, which gives background sending threads time, with a 20 ms idle
        // of the UI thread; for example run(600) makes 30 such steps.
        for (long t = 0; t < millis; t += 20) {
            Thread.sleep(20);
            RemoteTestSupport.idle(20);
        }
    }

    @Test
    public void showsTheStoredFavouritesAsAGridAndAFirstStartEmpty() {
        // A first start with no store writes "#", a row with no entries, and shows no buttons.
        FavouriteChannels first = start("1");
        assertEquals(Collections.emptyList(), labels(first));
        assertEquals("#", prefs().getString("favRemoteData", null));
        TextView guide = first.findViewById(R.id.MedButtonSS);
        assertEquals(first.getString(R.string.fav_guide), guide.getText().toString());

        prefs().edit().putString("favRemoteData", "BBC One:101:8:;News:7:8:;Discovery:45:8:;Film4:9:8:;#")
                .putString("notiShort_on_off", "1").commit();
        FavouriteChannels channels = start("0");
        // Buttons show labels in upper case, and longer names are cut to six characters plus "..",
        // so "BBC One" shows as "BBC ON.." while "News" is unchanged.
        assertEquals(Arrays.asList("BBC ON..", "NEWS", "DISCOV..", "FILM4"), labels(channels));
        // Three to a row: the fourth opens the second row, below the first.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) shown(channels).get(2).getLayoutParams())
                .getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        // The fourth button's BELOW rule names id 1002, placing it in a second row, while the
        // third button is still aligned to the top.
        assertEquals(1002, ((RelativeLayout.LayoutParams) shown(channels).get(3).getLayoutParams())
                .getRules()[RelativeLayout.BELOW]);
        // With the "0" key extra the button text colour is #57696F.
        assertEquals(Color.parseColor("#57696F"), shown(channels).get(0).getCurrentTextColor());
        // The notification shortcut is on: the screen posts it.
        NotificationManager notifications = (NotificationManager) channels.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void aTapOnAChannelSendsItsDigitsWithThePauseThenEnter() throws Exception {
        // The second entry has number 205, so a tap on it must send three digits.
        prefs().edit().putString("favRemoteData", "Film4:9:8:;News:205:8:;#").commit();
        FavouriteChannels channels = start("1");
        tv = StandInTv.start(60000);
        long tapped = System.currentTimeMillis();
        assertTrue(shown(channels).get(1).performClick());

        assertTrue(RemoteTestSupport.waitFor(() -> tv.received().size() >= 2));
        // At least 900 ms pass between the tap and the arrival of the second key.
        assertTrue(System.currentTimeMillis() - tapped >= 900);
        assertTrue(RemoteTestSupport.waitFor(() -> tv.received().size() >= 4));
        // Each digit of 205 is sent as its own key, and KEY_ENTER follows the last digit.
        assertEquals(Arrays.asList("KEY_2", "KEY_0", "KEY_5", "KEY_ENTER"), tv.received());
    }

    @Test
    public void addEditAndDeleteAreKeptAcrossARestart() {
        FavouriteChannels channels = start("1");
        channels.findViewById(R.id.MisButtonSU).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        assertEquals(channels.getString(R.string.addFavChMsg), text(add, R.id.add_fav_ch_title));
        // Saving empty fields shows blankFieldsMsg and keeps the dialog open.
        add.findViewById(R.id.savebtn).performClick();
        assertEquals(channels.getString(R.string.blankFieldsMsg), ShadowToast.getTextOfLatestToast());
        assertTrue(add.isShowing());
        save(add, "BBC One", "101");
        assertFalse(add.isShowing());
        assertEquals("BBC One " + channels.getString(R.string.addedMsg), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("BBC ON.."), labels(channels));

        FavouriteChannels restarted = start("1");
        assertEquals(Arrays.asList("BBC ON.."), labels(restarted));
        // A long click opens the same dialog, filled with the entry's stored name and number.
        assertTrue(shown(restarted).get(0).performLongClick());
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("BBC One", text(edit, R.id.fname));
        assertEquals("101", text(edit, R.id.lname));
        // Saving unchanged values only shows noChangeMsg.
        save(edit, "BBC One", "101");
        assertEquals(restarted.getString(R.string.noChangeMsg), ShadowToast.getTextOfLatestToast());
        shown(restarted).get(0).performLongClick();
        save(ShadowDialog.getLatestDialog(), "BBC Two", "102");
        assertEquals(restarted.getString(R.string.chEditedMsg), ShadowToast.getTextOfLatestToast());

        FavouriteChannels again = start("1");
        assertEquals(Arrays.asList("BBC TW.."), labels(again));
        // The edit replaced the name and number but kept the stored extra 8.
        assertEquals("BBC Two:102:8:;#", prefs().getString("favRemoteData", ""));
        shown(again).get(0).performLongClick();
        // In the edit dialog the canbtn button reads delMsg and deletes the entry instead of
        // cancelling.
        Button delete = ShadowDialog.getLatestDialog().findViewById(R.id.canbtn);
        assertEquals(again.getString(R.string.delMsg), delete.getText().toString());
        delete.performClick();
        assertEquals("BBC Two " + again.getString(R.string.deletedMsg), ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), labels(again));
        // A fresh start shows no buttons, so the deletion was saved.
        assertEquals(Collections.emptyList(), labels(start("1")));
    }

    @Test
    public void volumeAndMuteSendTheirKeysAndAHeldVolumeKeyRepeatsUntilReleased() throws Exception {
        FavouriteChannels channels = start("1");
        tv = StandInTv.start(60000);
        // Each key is awaited before the next tap, so the order received is the order tapped.
        int[] keys = {R.id.textButtonSU, R.id.MedButtonSU, R.id.btnSpeak2U};
        for (int i = 0; i < keys.length; i++) {
            assertTrue(channels.findViewById(keys[i]).performClick());
            assertTrue(tv.awaitReceived(i + 1, 5000));
        }
        assertEquals(Arrays.asList("KEY_VOLUP", "KEY_VOLDOWN", "KEY_MUTE"), tv.received());

        View volumeDown = channels.findViewById(R.id.MedButtonSU);
        // Only ACTION_DOWN is dispatched, so the button counts as held until the ACTION_UP below.
        volumeDown.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        RemoteTestSupport.idle(1000);
        // At least five repeats must arrive on top of the first three keys.
        assertTrue(RemoteTestSupport.waitFor(() -> tv.received().size() >= 8));
        volumeDown.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        // The first run lets sends already in flight arrive; the second shows that no more come
        // after the release.
        run(600);
        int afterRelease = tv.received().size();
        run(600);
        assertEquals(afterRelease, tv.received().size());
        // Everything after the first three keys is KEY_VOLDOWN, so the held key repeats only
        // itself.
        assertEquals(Collections.nCopies(afterRelease - 3, "KEY_VOLDOWN"), tv.received().subList(3, afterRelease));
    }

    @Test
    public void infoDialogAndTheFeatureTourWithItsMailLinkHintsAndHelp() throws Exception {
        FavouriteChannels channels = start("1");
        // The info dialog shows fav_usage1, and its canbtn closes it.
        channels.findViewById(R.id.SetButtonSU).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(channels.getString(R.string.fav_usage1), text(info, R.id.usageText1));
        info.findViewById(R.id.canbtn).performClick();
        assertFalse(info.isShowing());

        // The hint task in another mode than the tour's has nothing to show, and shows nothing.
        channels.runHintTask(0, 2);
        run(200);

        channels.findViewById(R.id.featureDisplay).performClick();
        Dialog tour = ShadowDialog.getLatestDialog();
        tour.findViewById(R.id.drop3).performClick();
        // drop3 hides featureBalls0 and shows featuresBounce.
        assertEquals(View.GONE, tour.findViewById(R.id.featureBalls0).getVisibility());
        assertEquals(View.VISIBLE, tour.findViewById(R.id.featuresBounce).getVisibility());
        // The hints come out 2.5 s after the tour opens.
        assertTrue(RemoteTestSupport.waitFor(() -> tour.findViewById(R.id.pairingTxt4).getVisibility() == View.VISIBLE));
        // The other hint views come out together with pairingTxt4.
        for (int id : new int[] {R.id.writeToUs, R.id.pairingTxt5, R.id.pointingHand}) {
            assertEquals(View.VISIBLE, tour.findViewById(id).getVisibility());
        }

        tour.findViewById(R.id.pairingTxt4).performClick();
        Intent chooser = shadowOf(channels).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail intent has exactly one recipient, and app_name is its subject.
        assertArrayEquals(new String[] {"feedback@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(channels.getString(R.string.app_name), email.getStringExtra(Intent.EXTRA_SUBJECT));

        tour.findViewById(R.id.help).performClick();
        assertEquals(About.class.getName(), shadowOf(channels).getNextStartedActivity().getComponent().getClassName());
        tour.findViewById(R.id.canbtn).performClick();
        assertFalse(tour.isShowing());
        assertEquals("1", prefs().getString("firstTimeInstallDetection", ""));
    }

    @Test
    public void menuSideVolumeKeysAndTheEntryAndExitAnimations() throws Exception {
        // Side-key volume is switched on before start, so the screen handles the volume keys from
        // the first event.
        prefs().edit().putString("sideKeyVolCntrl_on_off", "1").commit();
        FavouriteChannels channels = start("1");
        tv = StandInTv.start(60000);
        // The 100 ms idle in start is enough for the entry animation to end.
        assertTrue(channels.enterAnimation.hasEnded());

        Menu menu = new RoboMenu(channels);
        assertTrue(channels.onCreateOptionsMenu(menu));
        // The rate item starts an intent whose data names the app's own package.
        assertTrue(shadowOf(channels).clickMenuItem(R.id.action_rate));
        assertEquals(Uri.parse("market://details?id=roid.spikesroid.tv_remote_for_vizio"),
                shadowOf(channels).getNextStartedActivity().getData());

        // The key event is consumed and sends KEY_VOLUP.
        assertTrue(channels.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(tv.awaitReceived(1, 5000));
        // The setting is read again on each key press, so switching it to "2" while the screen is
        // open stops KEY_VOLDOWN from being sent.
        prefs().edit().putString("sideKeyVolCntrl_on_off", "2").commit();
        channels.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        run(300);
        assertEquals(Arrays.asList("KEY_VOLUP"), tv.received());

        channels.onBackPressed();
        // Back starts the exit animation first; the screen finishes only once that animation has
        // ended.
        assertFalse(channels.isFinishing());
        RemoteTestSupport.idle(1000);
        assertTrue(channels.backAnimation.hasEnded());
        assertTrue(channels.isFinishing());
    }

    @Test
    public void theStoredFormatItsRowsAndTheLimit() {
        FavouriteChannels channels = start("1");
        // Rows end with '#', entries are name:number:extra:; (a number or extra that is no number
        // reads as 5000 or 7000); each row parsed replaces the one before.
        channels.parseLayoutRows("Old:1:8:;#A:12:8:;B:x:y:;tail#");
        // Only the last row's entries remain, and the text "tail" after the final ';' adds no
        // entry.
        assertArrayEquals(new String[] {"A", "B"}, channels.channelNames);
        assertArrayEquals(new int[] {12, 5000}, channels.channelNumbers);
        assertArrayEquals(new int[] {8, 7000}, channels.channelExtras);
        // A seven-character name is already cut, to its first six characters plus "..", while five
        // characters are kept whole.
        assertEquals("Discov..", channels.shortenLabel("Discovery"));
        assertEquals("Film4", channels.shortenLabel("Film4"));

        StringBuilder full = new StringBuilder();
        // Builds 51 entries, which fills the grid to its limit.
        for (int i = 0; i < 51; i++) {
            full.append("Ch").append(i).append(':').append(i).append(":8:;");
        }
        String stored = full.append('#').toString();
        prefs().edit().putString("favRemoteData", stored).commit();
        FavouriteChannels limited = start("1");
        assertEquals(51, shown(limited).size());
        limited.findViewById(R.id.MisButtonSU).performClick();
        save(ShadowDialog.getLatestDialog(), "One more", "52");
        // A 52nd entry is refused with maxBtnLimitMsg, and the stored string stays exactly the
        // same.
        assertEquals(limited.getString(R.string.maxBtnLimitMsg), ShadowToast.getTextOfLatestToast());
        assertEquals(stored, prefs().getString("favRemoteData", ""));

        // An edit that keeps the name and gives a number too long for an int stores 3000.
        prefs().edit().putString("favRemoteData", "A:12:8:;#").commit();
        FavouriteChannels edited = start("1");
        shown(edited).get(0).performLongClick();
        // 99999999999 is larger than the int maximum of 2147483647, so the number stored is 3000,
        // and the extra 8 is kept.
        save(ShadowDialog.getLatestDialog(), "A", "99999999999");
        assertEquals(edited.getString(R.string.chEditedMsg), ShadowToast.getTextOfLatestToast());
        assertEquals("A:3000:8:;#", prefs().getString("favRemoteData", ""));
    }
}
