/*
 * Robolectric tests that drive the main screen's drawer, top bar, options menu and dialogs, and
 * check what each choice opens. Each test starts MainActivity, either through start, which writes
 * the layout preference first, or straight through FindTvSupport.start. It then clicks views, menu
 * items or drawer rows. Results are read from three places: the started-intent queue through next,
 * chosen and page; the latest shadow dialog; and the static dialog fields MainActivity reassigns
 * as it shows new dialogs. Delayed steps only happen when idle advances the main looper's test
 * clock, so each check follows the idle that makes its step due.
 */
package roid.spikesroid.tv_remote_for_vizio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static roid.spikesroid.tv_remote_for_vizio.RemoteTestSupport.chooseInDrawer;
import static roid.spikesroid.tv_remote_for_vizio.RemoteTestSupport.idle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    /**
     * AppSettings modes are static and outlive the activity, so a test that switches to IR mode
     * (connectionMode 1) would leak that mode into later tests in the same JVM without this reset.
     */
    @After
    public void reset() {
        AppSettings.connectionMode = 0;
        AppSettings.irMode = 0;
    }

    /** A start after the first, in the layout given. */
    private static MainActivity start(String layout) {
        // The preference is written with commit, which is synchronous, so it is stored before
        // start creates the activity; the key is used exactly as spelled.
        FindTvSupport.notTheFirstStart();
        FindTvSupport.prefs().edit().putString("layoutSelction", layout).commit();
        return FindTvSupport.start();
    }

    private static Intent next(Activity activity) {
        // Robolectric pops intents off a queue here, so each call consumes one started activity
        // and returns null when nothing was started; assertNull(next(...)) relies on that.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The intent a chooser offers. */
    private static Intent chosen(Activity activity) {
        // Checks that the started intent is a chooser before unwrapping it; the intent the user
        // would actually pick from sits in EXTRA_INTENT.
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static String page(Activity activity) {
        // Throws a NullPointerException rather than failing an assertion if nothing was started,
        // since the popped intent is dereferenced straight away.
        return next(activity).getData().toString();
    }

    private static void back(Dialog dialog, int action) {
        // Sends only one key event of the given action, because some dialogs react to DOWN and
        // others to UP; the tour dialog further on stays open on DOWN and closes only on UP.
        dialog.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
    }

    private static boolean drawerOpen(MainActivity activity) {
        return activity.drawerLayout.isDrawerOpen(activity.drawerList);
    }

    @Test
    public void theTopBarAndEachDrawerRowOpenWhatTheyNameAndTheDrawerClosesAfterAChoice() {
        // Layout "3" is the one whose main screen carries the options button and the three screen
        // buttons checked below.
        MainActivity activity = start("3");
        activity.findViewById(R.id.options).performClick();
        // The drawer only reaches its open state once its slide is driven to the end; without
        // settling, isDrawerOpen would still report false.
        RemoteTestSupport.settleDrawer(activity);
        assertTrue(drawerOpen(activity));
        assertEquals(activity.getString(R.string.ns_menu_open), activity.getActionBar().getTitle());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        RemoteTestSupport.settleDrawer(activity);
        assertFalse(drawerOpen(activity));
        assertEquals(activity.getString(R.string.app_name), activity.getActionBar().getTitle());

        // Buttons and screens are paired by index, and every one of these screens is opened with
        // the extra "key" set to "1".
        int[] buttons = {R.id.MisButtonS, R.id.btnSpeak2, R.id.textButtonS};
        Class<?>[] screens = {FavouriteChannels.class, VoiceCmd.class, CustomRemote.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent screen = next(activity);
            assertEquals(screens[i].getName(), screen.getComponent().getClassName());
            assertEquals("1", screen.getStringExtra("key"));
        }

        // Drawer rows 0 to 8 map in order to: the connection-mode dialog, the media screen, sleep,
        // macros, a video page, help, About, contact and the privacy page. Every choice must also
        // leave the drawer closed.
        chooseInDrawer(activity, 0);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.modeWifiRadio));
        assertFalse(drawerOpen(activity));
        chooseInDrawer(activity, 1);
        Intent media = next(activity);
        assertEquals(ShareMedia.class.getName(), media.getComponent().getClassName());
        // Only the folder suffix is checked, because the path's prefix depends on the host's
        // storage.
        assertTrue(media.getStringExtra("path").endsWith("/Kaka/"));
        chooseInDrawer(activity, 2);
        assertTrue(activity.sleepDialog.isShowing());
        chooseInDrawer(activity, 3);
        assertTrue(activity.macroDialog.isShowing());
        chooseInDrawer(activity, 4);
        assertEquals("vnd.youtube:32632Oh7nWM", page(activity));
        chooseInDrawer(activity, 5);
        assertNotNull(MainActivity.helpDialog.findViewById(R.id.helpWifi));
        chooseInDrawer(activity, 6);
        assertEquals(About.class.getName(), next(activity).getComponent().getClassName());
        chooseInDrawer(activity, 7);
        assertTrue(MainActivity.contactDialog.isShowing());
        chooseInDrawer(activity, 8);
        assertEquals("https://www.remoteapps.example/privacy-policy/remotes/policy.html", page(activity));
        assertFalse(drawerOpen(activity));

        // Row 9 is a header; row 10 shows the +1 button in place of a title.
        assertFalse(activity.drawerList.getAdapter().isEnabled(9));
        // A null convertView makes the adapter inflate a fresh row, so the header's and the +1
        // row's own layouts are checked without recycling.
        View header = activity.drawerList.getAdapter().getView(9, null, activity.drawerList);
        assertEquals(View.VISIBLE, header.findViewById(R.id.ns_menu_row_rel).getVisibility());
        View plusOne = activity.drawerList.getAdapter().getView(10, null, activity.drawerList);
        assertEquals(View.GONE, plusOne.findViewById(R.id.ns_menu_row_rel).getVisibility());
        assertSame(activity.plusOneButton, plusOne.findViewById(R.id.settings_gplus));
        assertEquals(View.VISIBLE, activity.plusOneButton.getVisibility());
        // Scrolled, the list hands that row on to another position, which shows its title again.
        View reused = activity.drawerList.getAdapter().getView(8, plusOne, activity.drawerList);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.ns_menu_row_rel).getVisibility());
        assertEquals(View.GONE, reused.findViewById(R.id.ns_menu_row_rel_1).getVisibility());
    }

    @Test
    public void theSettingsAndMediaButtonsPassTheInterstitialGateWithoutAnAd() throws Exception {
        // Layout "1" is the Wi-Fi remote's; tickDone at 1 shows the start-up step has already run
        // once.
        MainActivity activity = start("1");
        assertEquals(1, activity.tickDone);
        // The ad stand-in answers the ask and each retry with no ad.
        assertTrue(RemoteTestSupport.waitFor(() -> activity.interstitialAdFailures == AppSettings.maxAdRetries + 1));

        activity.findViewById(R.id.SetButtonS).performClick();
        // The click starts nothing at once; the settings screen only opens after the gate's 1500
        // ms wait on the test clock.
        assertNull(next(activity));
        idle(1500);
        Intent settings = next(activity);
        assertEquals(FancySettings.class.getName(), settings.getComponent().getClassName());
        // The settings screen is opened with the extra "key" set to "0", unlike the screens of the
        // first test, which get "1".
        assertEquals("0", settings.getStringExtra("key"));
        activity.findViewById(R.id.MedButtonS).performClick();
        idle(1500);
        assertEquals(ShareMedia.class.getName(), next(activity).getComponent().getClassName());
        // layoutShown still reports the layout stored at start, so passing through the gate does
        // not switch layouts.
        assertEquals(1, activity.layoutShown);
    }

    @Test
    public void eachItemOfTheSharedOptionsMenuDoesTheSameOnTheMainScreenAndElsewhere() {
        MainActivity activity = start("1");
        About about = Robolectric.buildActivity(About.class, new Intent().putExtra("key", "0")).setup().get();
        for (Activity screen : new Activity[] {activity, about}) {
            // A RoboMenu has to be filled by onCreateOptionsMenu before clickMenuItem can find the
            // items; clickMenuItem returns true only when the screen handled the item.
            screen.onCreateOptionsMenu(new RoboMenu(screen));
            assertTrue(shadowOf(screen).clickMenuItem(R.id.action_feedback));
            Intent mail = chosen(screen);
            assertArrayEquals(new String[] {"feedback@tvremote-maker.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
            // The subject is compared exactly, including the double space before the store label.
            assertEquals("TV Remote for Vizio  (GOOGLE STORE)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
            assertTrue(shadowOf(screen).clickMenuItem(R.id.action_rate));
            assertEquals("market://details?id=roid.spikesroid.tv_remote_for_vizio", page(screen));
            assertTrue(shadowOf(screen).clickMenuItem(R.id.action_about));
            assertEquals(About.class.getName(), next(screen).getComponent().getClassName());
            assertTrue(shadowOf(screen).clickMenuItem(R.id.action_privacy));
            assertEquals("https://www.remoteapps.example/privacy-policy/remotes/policy.html", page(screen));
        }
    }

    @Test
    public void helpSlidesBetweenItsPagesOpensItsLinksAndLeadsToNotWorking() {
        MainActivity activity = start("1");
        chooseInDrawer(activity, 5);
        Dialog help = MainActivity.helpDialog;
        // Each help section slides in after an animation, so the 1000 ms idle is needed before the
        // visibilities change.
        help.findViewById(R.id.helpWifi).performClick();
        idle(1000);
        assertEquals(View.GONE, activity.layout1.getVisibility());
        assertEquals(View.VISIBLE, activity.layout2.getVisibility());
        help.findViewById(R.id.helpVideo1).performClick();
        assertEquals("vnd.youtube:f1YQMbMKaZ4", page(activity));
        // A Back DOWN inside a sub-page returns to the first page rather than closing the help
        // dialog.
        back(help, KeyEvent.ACTION_DOWN);
        idle(1000);
        assertEquals(View.VISIBLE, activity.layout1.getVisibility());
        assertEquals(View.GONE, activity.layout2.getVisibility());

        help.findViewById(R.id.helpIr).performClick();
        idle(1000);
        assertEquals(View.VISIBLE, activity.layout3.getVisibility());
        // The touch alone, before any click, should give the link the pressed background colour
        // checked next.
        activity.link1Text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(Color.parseColor("#778080FF"), ((ColorDrawable) activity.link1Text.getBackground()).getColor());
        activity.link1Text.performClick();
        assertEquals("http://www.instructables.com/id/How-to-Make-an-IR-Blaster/", page(activity));
        activity.link2Text.performClick();
        assertEquals("http://www.instructables.com/id/DIY-Infrared-transmitter-for-iPhone-iPod", page(activity));
        help.findViewById(R.id.helpVideo2).performClick();
        assertEquals("vnd.youtube:3JEvM7gvcNE", page(activity));
        back(help, KeyEvent.ACTION_DOWN);
        idle(1000);
        assertEquals(View.VISIBLE, activity.layout1.getVisibility());

        // Not Working shows the third page at once, with no idle, unlike the sliding sections.
        help.findViewById(R.id.helpNotWorking).performClick();
        assertEquals(View.VISIBLE, activity.layout3.getVisibility());
        // Still Not Working closes the help dialog and reassigns MainActivity.helpDialog to a new
        // dialog, so the old reference help reports closed while the static field now holds the
        // new one.
        help.findViewById(R.id.helpStillNotWorking).performClick();
        idle(1000);
        assertFalse(help.isShowing());
        Dialog notWorking = MainActivity.helpDialog;
        assertTrue(notWorking.isShowing());
        assertNotNull(notWorking.findViewById(R.id.notWorkingOk));
        back(notWorking, KeyEvent.ACTION_DOWN);
        idle(1000);
        assertFalse(notWorking.isShowing());
    }

    @Test
    public void theMediaInfoLeadsThroughPleaseReadToTheMediaScreenOnTheWifiRemote() {
        MainActivity activity = start("1");
        // With connectionMode still 0 (Wi-Fi), Share goes through the please-read dialog, which is
        // kept in the contactDialog field, and the media screen starts only after its Ok.
        activity.findViewById(R.id.MedButtonSS).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        info.findViewById(R.id.infoShare).performClick();
        assertFalse(info.isShowing());
        assertNull(next(activity));
        Dialog pleaseRead = MainActivity.contactDialog;
        assertTrue(pleaseRead.isShowing());
        pleaseRead.findViewById(R.id.pleaseReadOk).performClick();
        assertFalse(pleaseRead.isShowing());
        assertEquals(ShareMedia.class.getName(), next(activity).getComponent().getClassName());

        // In IR mode Share goes straight on.
        AppSettings.connectionMode = 1;
        activity.findViewById(R.id.MedButtonSS).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.infoShare).performClick();
        assertEquals(ShareMedia.class.getName(), next(activity).getComponent().getClassName());
        // pleaseRead still refers to the dialog closed above; the check shows no new please-read
        // dialog was put in that field in IR mode.
        assertFalse(pleaseRead.isShowing());
    }

    @Test
    public void contactSendsTheMailsWithTheDeviceInfoAndOpensTheLinks() {
        MainActivity activity = start("1");
        chooseInDrawer(activity, 7);
        idle(1000);
        // The expected body comes from a new, unattached MainActivity using the running activity
        // as its context, so the check needs the text to depend on the device and context only,
        // not on the activity's state.
        String body = new MainActivity().buildDeviceInfo(activity);
        // Mail views, recipients and store labels are paired by index; the fourth subject's label
        // ends in a period, unlike the other three.
        TextView[] mails = {activity.saveButton1, activity.saveButton2, activity.writeToUsText, activity.bottomLabel};
        String[] to = {"feedback@tvremoteapps.example", "contact@developer.example", "feedback@tvremote-maker.example",
                "feedback@app-developer.example"};
        String[] store = {"(GOOGLE STORE)", "(GOOGLE STORE)", "(GOOGLE STORE)", "(GOOGLE STORE.)"};
        assertEquals(activity.getString(R.string.str65), activity.saveButton1.getText().toString());
        for (int i = 0; i < mails.length; i++) {
            mails[i].performClick();
            Intent mail = chosen(activity);
            assertArrayEquals(new String[] {to[i]}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
            assertEquals("TV Remote for Vizio  " + store[i], mail.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals(body, mail.getStringExtra(Intent.EXTRA_TEXT));
        }
        int[] links = {R.id.contactWebsite, R.id.contactDeveloper, R.id.contactFaq, R.id.contactYoutube};
        String[] pages = {"https://www.tvremoteapps.example/", "https://www.developer.example/",
                "https://www.tvremoteapps.example/VizioTvRemote.html#faq", "https://www.youtube.com/watch?v=32632Oh7nWM/"};
        // Each link starts its page from the contact dialog without closing it, which is why the
        // same field is looked up on every pass.
        for (int i = 0; i < links.length; i++) {
            MainActivity.contactDialog.findViewById(links[i]).performClick();
            assertEquals(pages[i], page(activity));
        }
        MainActivity.contactDialog.findViewById(R.id.contactClose).performClick();
        idle(1000);
        assertFalse(MainActivity.contactDialog.isShowing());
    }

    @Test
    public void theFeatureToursTheTipsStepsAndTheHintRunToTheirEnd() throws Exception {
        // No notTheFirstStart here, so this is a first start, which brings up the features dialog;
        // a TV host is already stored.
        FindTvSupport.prefs().edit().putString("auto_text", "127.0.0.1,").commit();
        MainActivity activity = FindTvSupport.start();
        Dialog features = activity.featuresDialog;
        // The dialog's lines appear one after another, and the fifth one showing marks the point
        // where its buttons are ready.
        assertTrue(RemoteTestSupport.waitFor(() -> features.findViewById(R.id.pairingTxt5).getVisibility() == View.VISIBLE));
        features.findViewById(R.id.question).performClick();
        assertEquals(View.GONE, features.findViewById(R.id.featureBalls0).getVisibility());
        assertEquals(View.VISIBLE, features.findViewById(R.id.featuresBounce).getVisibility());
        assertNotNull(features.findViewById(R.id.feat12).getAnimation());

        // Cancel closes the features dialog, and 700 ms later the tip dialog and its animated
        // steps begin.
        features.findViewById(R.id.canbtn).performClick();
        idle(700);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // Each step's picture, text and hand in turn, to the fifth (Robolectric runs the chain in one go).
        assertEquals(View.VISIBLE, activity.featureImage5.getVisibility());
        assertEquals(View.VISIBLE, activity.featureText5.getVisibility());
        assertEquals(View.INVISIBLE, activity.handImage5.getVisibility());
        // animationRunning at 0 means the step chain has finished; the fifth hand is left
        // INVISIBLE, not GONE.
        assertEquals(0, activity.animationRunning);
        tip.findViewById(R.id.tipOk).performClick();
        assertFalse(tip.isShowing());
        // The hint on the menu button 8 s after the tip: with two plays counted, two more, then the count starts over.
        activity.animationType = 2;
        idle(8000);
        // animationType counts the hint's plays: starting from 2 it runs the last two, and after 8
        // s it is back at 0.
        assertEquals(0, activity.animationType);

        // The contact dialog's tour: its own dialog, closed by its button and by Back, the drawer closed with it.
        chooseInDrawer(activity, 7);
        // The features button closes the contact dialog and opens featureBarsDialog, which the
        // 1000 ms idle lets appear.
        MainActivity.contactDialog.findViewById(R.id.contactFeatures).performClick();
        idle(1000);
        assertFalse(MainActivity.contactDialog.isShowing());
        Dialog tour = activity.featureBarsDialog;
        tour.findViewById(R.id.question).performClick();
        assertEquals(View.VISIBLE, tour.findViewById(R.id.featuresBounce).getVisibility());
        tour.findViewById(R.id.help).performClick();
        assertEquals(About.class.getName(), next(activity).getComponent().getClassName());
        // Cancel closes the tour and the drawer together, so the drawer has to be settled before
        // its state is checked.
        tour.findViewById(R.id.canbtn).performClick();
        RemoteTestSupport.settleDrawer(activity);
        assertFalse(tour.isShowing());
        assertFalse(drawerOpen(activity));
        chooseInDrawer(activity, 7);
        MainActivity.contactDialog.findViewById(R.id.contactTour).performClick();
        idle(1000);
        Dialog again = activity.featureBarsDialog;
        // A Back DOWN alone leaves this dialog open; only the UP that follows closes it and the
        // drawer.
        back(again, KeyEvent.ACTION_DOWN);
        assertTrue(again.isShowing());
        back(again, KeyEvent.ACTION_UP);
        RemoteTestSupport.settleDrawer(activity);
        assertFalse(again.isShowing());
        assertFalse(drawerOpen(activity));
    }

    private static int star(ImageView star) {
        // Works only if the star's drawable was set from a resource id, since that is the only
        // case in which the shadow records one.
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aHighRatingLeadsToTheStoreAndALowOneThanks() {
        // The exit counter is stored as a string; "3" makes this back press one at which the
        // rating dialog is offered.
        FindTvSupport.prefs().edit().putString("fullScreenCounter", "3").commit();
        MainActivity activity = start("1");
        activity.onBackPressed();
        // The rating dialog appears 300 ms after the back press, not at once.
        idle(300);
        assertTrue(activity.ratingDialog.isShowing());
        activity.ratingStar5.performClick();
        assertEquals(R.drawable.star_filled, star(activity.ratingStar5));
        // A high rating closes the dialog after a further 300 ms, then shows the toast and opens
        // the store page.
        idle(300);
        assertFalse(activity.ratingDialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please hit the same Rating Stars"));
        assertEquals("market://details?id=roid.spikesroid.tv_remote_for_vizio", page(activity));

        activity.showRatingDialog();
        // A low rating fills the stars up to the one tapped (here 2, with 3 left blank), closes at
        // once with the thanks toast and opens nothing.
        activity.ratingStar2.performClick();
        assertEquals(R.drawable.star_filled, star(activity.ratingStar2));
        assertEquals(R.drawable.star_blank, star(activity.ratingStar3));
        assertFalse(activity.ratingDialog.isShowing());
        assertEquals(activity.getString(R.string.supportSuccess), ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
    }

    @Test
    public void theExitDialogEndsTheActivityAndCountsTheExit() {
        MainActivity activity = start("1");
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.exitNo).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exitYes).performClick();
        assertTrue(activity.isFinishing());
        // With no counter stored before the test, one confirmed exit leaves "1" stored.
        assertEquals("1", FindTvSupport.prefs().getString("fullScreenCounter", ""));
    }

    @Test
    public void theRatingComesFromTheThirdExitOnOnceASessionAndBackOnItThanks() {
        FindTvSupport.prefs().edit().putString("fullScreenCounter", "2").commit();
        MainActivity second = start("1");
        second.onBackPressed();
        idle(300);
        // With "2" stored, the rating dialog is never even built, so the field stays null and the
        // exit dialog is shown.
        assertNull(second.ratingDialog);
        // A Back UP on the exit dialog finishes the activity, just as Yes does.
        back(ShadowDialog.getLatestDialog(), KeyEvent.ACTION_UP);
        assertTrue(second.isFinishing());

        // The third activity reads the counter as the second one left it after its exit, so its
        // back press is the third and brings up the rating.
        MainActivity third = start("1");
        third.onBackPressed();
        idle(300);
        back(third.ratingDialog, KeyEvent.ACTION_UP);
        assertEquals(third.getString(R.string.supportSuccess), ShadowToast.getTextOfLatestToast());
        idle(500);
        assertFalse(third.ratingDialog.isShowing());
        // A second back press in the same session shows the exit dialog instead of the rating
        // again.
        third.onBackPressed();
        idle(300);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.exitYes));
    }

    @Test
    public void anAppOfTheExitListOpensItsStorePageAndTheRemoteClosesSoonAfter() throws Exception {
        MainActivity activity = start("1");
        activity.onBackPressed();
        ListView apps = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.exitApps);
        assertEquals(15, apps.getAdapter().getCount());
        // Position and id are both passed as 1, and the row's view comes from the adapter with no
        // convertView.
        apps.performItemClick(apps.getAdapter().getView(1, null, apps), 1, 1);
        assertEquals("market://details?id=roid.spikesroid.sonyy_wifi_remote", page(activity));
        assertFalse(activity.isFinishing());
        // The store page opens first; the activity finishes only later, so the check waits up to 5
        // s.
        assertTrue(RemoteTestSupport.waitFor(activity::isFinishing));
    }
}
