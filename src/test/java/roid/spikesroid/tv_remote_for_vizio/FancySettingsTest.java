/*
 * Drives the FancySettings screen through clicks on its views and checks what each click leaves
 * behind: strings in the default SharedPreferences, the static AppSettings fields, window flags,
 * posted notifications, dialogs, other screens' vibrators and the keys a StandInTv receives. The
 * helper start builds the screen with the "key" extra and idles before returning, so every
 * assertion sees the state after posted work has run. Stored preferences carry over between
 * screens within one test, which the vibration, full-screen and address tests rely on. cleanUp
 * puts back the default Locale that the language tests change and stops any StandInTv a test
 * started.
 */
package roid.spikesroid.tv_remote_for_vizio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import java.util.Arrays;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInTv;

@RunWith(RobolectricTestRunner.class)
public class FancySettingsTest {

    /**
     * Captured when JUnit creates the instance for a test method, so it holds the default from
     * before that test changed anything; cleanUp restores it because chooseLanguage and
     * phoneLanguage call Locale.setDefault.
     */
    private final Locale locale = Locale.getDefault();
    private StandInTv tv;

    @After
    public void cleanUp() {
        Locale.setDefault(locale);
        // Only the address and phone-call tests start a StandInTv; in every other test the field
        // stays null.
        if (tv != null) {
            tv.stop();
        }
    }

    /**
     * The application's default preference store, where these assertions find the values the
     * screens write; it is read again on each call, so commits made in between are visible.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The settings screen as the main screen opens it, with the "key" theme extra. */
    private static FancySettings start(String key) {
        FancySettings settings = Robolectric.buildActivity(FancySettings.class,
                new Intent().putExtra("key", key)).setup().get();
        // Runs work the screen posted during setup before any assertion reads its views or
        // preferences.
        RemoteTestSupport.idle(100);
        return settings;
    }

    /**
     * Resolves the resource id that the view's background drawable was created from, so a row's
     * tick can be compared with R.drawable.tick_on or tick_off.
     */
    private static int tick(FancySettings settings, int id) {
        return shadowOf(settings.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void aFirstStartHasTheDefaultsAndEachTapFlipsOneAndTwo() {
        FancySettings settings = start("1");
        // With the "1" key extra the root background is a plain black ColorDrawable.
        assertEquals(Color.BLACK, ((ColorDrawable) settings.findViewById(R.id.settingsRoot).getBackground()).getColor());
        String[] keys = {"vibrator_on_off", "notiShort_on_off", "full_screen_on_off", "sideKeyVolCntrl_on_off", "shaking_on_off"};
        int[] rows = {R.id.settings2Btn, R.id.settings3Btn, R.id.settings11Btn, R.id.settings8Btn, R.id.settings3extBtn};
        int[] ticks = {R.id.vibrationTick, R.id.notificationTick, R.id.fullScreenTick, R.id.sideVolumeTick, R.id.shakingTick};
        // In these keys "1" means on and "2" means off; for example vibration starts at "1" with
        // tick_on, the first tap stores "2" and shows tick_off, and the second stores "1" again.
        String[] defaults = {"1", "2", "2", "1", "1"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], defaults[i], prefs().getString(keys[i], null));
            assertEquals(keys[i], defaults[i].equals("1") ? R.drawable.tick_on : R.drawable.tick_off, tick(settings, ticks[i]));
            // Each row is tapped twice, so it ends at its default; that is why the AppSettings
            // fields still equal the defaults afterwards.
            for (String flipped : defaults[i].equals("1") ? new String[] {"2", "1"} : new String[] {"1", "2"}) {
                settings.findViewById(rows[i]).performClick();
                assertEquals(keys[i], flipped, prefs().getString(keys[i], null));
                assertEquals(keys[i], flipped.equals("1") ? R.drawable.tick_on : R.drawable.tick_off, tick(settings, ticks[i]));
            }
        }
        // The static AppSettings fields have to match what is stored, since the other screens read
        // these fields.
        String[] holders = {AppSettings.vibrationSetting, AppSettings.notificationShortcut, AppSettings.fullScreenSetting,
                AppSettings.sideKeyVolumeSetting, AppSettings.shakingSetting};
        assertEquals(Arrays.asList(defaults), Arrays.asList(holders));

        TextView sideButtons = (TextView) settings.findViewById(R.id.settings66);
        assertEquals("Side Buttons (Vol+/Vol-)", sideButtons.getText().toString());
        // This row uses "0" and "1" instead of "1" and "2"; a tap also relabels the row and shows
        // a dialog.
        settings.findViewById(R.id.settings66Btn).performClick();
        assertEquals("0", prefs().getString("side_buttons_flag", null));
        assertEquals(0, AppSettings.sideButtonsFlag);
        assertEquals("Side Buttons (Play/Pause)", sideButtons.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        settings.findViewById(R.id.settings66Btn).performClick();
        // A second tap stores "1", so this flag also flips on each tap.
        assertEquals("1", prefs().getString("side_buttons_flag", null));
    }

    @Test
    public void vibrationOffIsKeptByTheMainScreenAndAbout() {
        FancySettings settings = start("0");
        // The default is "1", so one tap turns vibration off, and tapping the settings screen's
        // own row does not vibrate.
        settings.findViewById(R.id.settings2Btn).performClick();
        assertFalse(shadowOf(settings.vibrator).isVibrating());

        // MainActivity and About read the same stored setting, so neither vibrates on a key tap
        // while it is "2".
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.l1_numeric_1).performClick();
        assertFalse(shadowOf(main.vibrator).isVibrating());
        About about = Robolectric.buildActivity(About.class, new Intent()).setup().get();
        about.findViewById(R.id.drop1).performClick();
        assertFalse(shadowOf(about.vibrator).isVibrating());

        // A new settings screen reads "2", so one tap turns vibration back on, and a MainActivity
        // built afterwards vibrates again.
        start("0").findViewById(R.id.settings2Btn).performClick();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.l1_numeric_1).performClick();
        assertTrue(shadowOf(main.vibrator).isVibrating());
    }

    @Test
    public void fullScreenIsAppliedAndKeptForTheNextStart() {
        FancySettings settings = start("0");
        // full_screen_on_off defaults to "2", so the window starts without FLAG_FULLSCREEN.
        assertEquals(0, settings.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        settings.findViewById(R.id.settings11Btn).performClick();
        assertEquals("1", prefs().getString("full_screen_on_off", null));
        // The flag is set on the current window as soon as the row is tapped, without a restart.
        assertTrue((settings.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        FancySettings again = start("0");
        // A fresh instance reads "1" during start and sets the flag before any tap.
        assertTrue((again.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        again.findViewById(R.id.settings11Btn).performClick();
        assertEquals(0, again.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void anAddressTypedInTheSettingsIsWhereKeysGoAndFirstOfTheSavedTvs() throws Exception {
        // Assigned to the field so that cleanUp stops it even when an assertion fails.
        tv = StandInTv.start(60_000);
        FindTvSupport.notTheFirstStart();
        // auto_text holds the saved addresses, each followed by a comma; the settings field shows
        // the first one.
        prefs().edit().putString("auto_text", "127.0.0.2,").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FancySettings settings = RemoteTestSupport.openSettings(main);
        EditText address = settings.findViewById(R.id.tvAddress);
        assertEquals("127.0.0.2", address.getText().toString());
        // An input of only a space does not replace the stored list, which stays exactly as it
        // was.
        address.setText(" ");
        settings.findViewById(R.id.tvAddressSave).performClick();
        assertEquals("127.0.0.2,", prefs().getString("auto_text", null));
        address.setText("127.0.0.1");
        settings.findViewById(R.id.tvAddressSave).performClick();

        // The main screen's key goes to the address typed in the settings screen, so the StandInTv
        // receives exactly one KEY_MUTE.
        main.findViewById(R.id.l1_btn4).performClick();
        assertTrue(tv.awaitReceived(1, 5000));
        assertEquals("[KEY_MUTE]", tv.received().toString());
        // Drawer entry 0 opens the dialog that lists the saved TVs, read through the
        // ConfigViewHolder tag of each row.
        RemoteTestSupport.chooseInDrawer(main, 0);
        ListView saved = ShadowDialog.getLatestDialog().findViewById(R.id.modeSavedList);
        String[] rows = {"127.0.0.1", "127.0.0.2"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], ((ConfigViewHolder) saved.getAdapter().getView(i, null, saved).getTag()).nameView.getText().toString());
        }
    }

    @Test
    public void theNotificationShortcutIsPostedAndRemoved() {
        FancySettings settings = start("0");
        NotificationManager manager = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        settings.findViewById(R.id.settings3Btn).performClick();
        // The shortcut is posted under notification id 0, and a second tap cancels that same id.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals(settings.getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
        assertEquals(settings.getString(R.string.notititle) + "...", shadowOf(notification).getContentText().toString());
        // Tapping the notification reopens FancySettings.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(FancySettings.class.getName(), opens.getComponent().getClassName());

        settings.findViewById(R.id.settings3Btn).performClick();
        assertNull(shadowOf(manager).getNotification(0));
    }

    @Test
    public void aRingingThenEndedCallSendsTheChosenKeysToTheTv() throws Exception {
        tv = StandInTv.start(60_000);
        RemoteTestSupport.pointAtStandInTv();
        FancySettings settings = start("0");
        // The call dialog's boxes start unchecked; clicking 1, 2 and 4 stores true, true, false,
        // true, and OK closes the dialog.
        settings.findViewById(R.id.settings6Btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int box : new int[] {R.id.incomingCheckBox1, R.id.incomingCheckBox2, R.id.incomingCheckBox4}) {
            dialog.findViewById(box).performClick();
        }
        dialog.findViewById(R.id.incomingCallOk).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(true, true, false, true), Arrays.asList(prefs().getBoolean("checkbox1", false),
                prefs().getBoolean("checkbox2", false), prefs().getBoolean("checkbox3", false), prefs().getBoolean("checkbox4", false)));

        // As in a process that the call started: nothing loaded.
        AppSettings.callRingingEarly = AppSettings.callRingingLate = AppSettings.callIdleLate = false;
        // Clearing the host and the call flags forces the broadcast receiver to load them from
        // preferences itself, as a process started by the call would have to.
        AppSettings.tvHost = "";
        MainActivity.activeContext = null;
        // RINGING and then IDLE, with an idle after each so the receiver handles them in that
        // order.
        for (String state : new String[] {TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE}) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, state));
            RemoteTestSupport.idle(10);
        }
        assertTrue(tv.awaitReceived(3, 5000));
        // Waits a little longer after the third key, so that a fourth key would show up in the
        // exact list check below.
        Thread.sleep(300);
        assertEquals(Arrays.asList("KEY_MUTE", "KEY_PAUSE", "KEY_PLAY"), tv.received());
        // Lets work still queued from the broadcasts finish before cleanUp stops the StandInTv.
        RemoteTestSupport.idle(100);
    }

    /** Chooses a language in the settings screen's dialog and confirms the restart prompt. */
    private static void chooseLanguage(FancySettings settings, int index) {
        settings.findViewById(R.id.settings7Btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.radioSex)).check(settings.getResources().getIdentifier("lang" + index, "id", settings.getPackageName()));
        dialog.findViewById(R.id.languageOk).performClick();
        assertFalse(dialog.isShowing());
        // The choice is stored as the decimal text of the index.
        assertEquals(String.valueOf(index), prefs().getString("manualLangSelection", null));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** As the app's restart: the phone's language (en-US) again, until a screen's start applies the stored one. */
    private static void phoneLanguage() {
        // Both the JVM default and Robolectric's configuration are reset, so any other language
        // shown afterwards must come from the stored choice.
        Locale.setDefault(Locale.US);
        RuntimeEnvironment.setQualifiers("+en-rUS");
    }

    private static String languageLabel(FancySettings settings) {
        // The row's first child is its label, which shows the languageTitle text in the applied
        // language.
        return ((TextView) ((ViewGroup) settings.findViewById(R.id.settings7Btn)).getChildAt(0)).getText().toString();
    }

    @Test
    public void theChosenLanguageShowsOnTheSettingsScreenAndInTheDrawerAfterARestart() {
        // One controller is reused, and recreate rebuilds its activity the way a restart would.
        ActivityController<FancySettings> controller = Robolectric.buildActivity(FancySettings.class,
                new Intent().putExtra("key", "0")).setup();
        // Indices 5, 14 and 6 give the German, Japanese and English texts listed in shown.
        int[] choices = {5, 14, 6};
        String[][] shown = {{"Sprache", "Verbindungsmodus"}, {"言語", "接続モード"}, {"Language", "Connection mode"}};
        for (int i = 0; i < choices.length; i++) {
            chooseLanguage(controller.get(), choices[i]);
            phoneLanguage();
            // The recreated screen starts under en-US, so the German label can only come from the
            // stored manualLangSelection.
            controller.recreate();
            assertEquals(shown[i][0], languageLabel(controller.get()));
            // Reset again because the recreated screen applied the stored language; MainActivity
            // has to apply it on its own start.
            phoneLanguage();
            ListView drawer = Robolectric.buildActivity(MainActivity.class).setup().get().drawerList;
            TextView row = (TextView) drawer.getAdapter().getView(0, null, drawer).findViewById(R.id.menurow_title);
            assertEquals(shown[i][1], row.getText().toString());
        }
    }

    @Test
    public void eachLanguageOfTheDialogHasItsTexts() {
        ActivityController<FancySettings> controller = Robolectric.buildActivity(FancySettings.class,
                new Intent().putExtra("key", "0")).setup();
        // Covers all 29 radio buttons, lang0 to lang28.
        for (int index = 0; index <= 28; index++) {
            chooseLanguage(controller.get(), index);
            String applied = controller.get().getString(R.string.languageTitle);
            // Only index 6 gives the English title; every other index must produce a different
            // text.
            assertEquals(index == 6, applied.equals("Language"));
            phoneLanguage();
            controller.recreate();
            assertEquals(applied, languageLabel(controller.get()));
        }
    }

    @Test
    public void theFeatureTourItsLinksAndBack() throws Exception {
        FancySettings settings = start("0");
        settings.findViewById(R.id.featureDisplay).performClick();
        // With the "0" key extra the feature button shows info1_black.
        assertEquals(R.drawable.info1_black, shadowOf(settings.featureButton.getDrawable()).getCreatedFromResId());
        Dialog tour = ShadowDialog.getLatestDialog();
        assertTrue(tour.isShowing());
        tour.findViewById(R.id.drop3).performClick();
        assertEquals(View.VISIBLE, tour.findViewById(R.id.featuresBounce).getVisibility());
        // Vibration is still at its default "1" here, so the tour vibrates.
        assertTrue(shadowOf(settings.vibrator).isVibrating());
        // The hints come out later, so waitFor polls until pairingTxt4 is visible.
        assertTrue(RemoteTestSupport.waitFor(() -> tour.findViewById(R.id.pairingTxt4).getVisibility() == View.VISIBLE));

        tour.findViewById(R.id.pairingTxt4).performClick();
        // The mail link starts a chooser whose EXTRA_INTENT holds the mail intent.
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@remote.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        tour.findViewById(R.id.help).performClick();
        assertEquals(About.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        tour.findViewById(R.id.canbtn).performClick();
        assertFalse(tour.isShowing());
        // Closing the tour stores firstTimeInstallDetection as "1".
        assertEquals("1", prefs().getString("firstTimeInstallDetection", null));

        settings.onBackPressed();
        // Finishing is only checked after a 2 s idle, which gives the screen's back handling time
        // to end.
        RemoteTestSupport.idle(2000);
        assertTrue(settings.isFinishing());
        FancySettings other = start("0");
        // The on-screen back button also finishes the screen.
        other.findViewById(R.id.settingsBackBtn).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void thePaidFeaturesStayUnpaidWhileTheirOptionsStillWork() {
        FancySettings settings = start("0");
        for (int row : new int[] {R.id.settings11Btn, R.id.settings6Btn, R.id.settings7Btn, R.id.settings8Btn}) {
            // checkPaidFeatureExpiry returns 1 after every tap while purchasedOrNot is unset, but
            // the taps still take effect: full screen becomes "1" and side volume goes from "1" to
            // "2".
            settings.findViewById(row).performClick();
            assertEquals(1, settings.checkPaidFeatureExpiry());
        }
        assertEquals("1", prefs().getString("full_screen_on_off", null));
        assertEquals("2", prefs().getString("sideKeyVolCntrl_on_off", null));

        prefs().edit().putString("purchasedOrNot", "1").commit();
        // Once purchasedOrNot is "1" the same call returns 0.
        assertEquals(0, settings.checkPaidFeatureExpiry());
    }
}
