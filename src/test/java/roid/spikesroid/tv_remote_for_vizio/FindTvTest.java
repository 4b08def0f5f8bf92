/*
 * Robolectric tests of the first run and of the Find-TV dialog. The features dialog leads to
 * Find-TV, and a network scan or an SSDP search runs behind a progress dialog. It ends in a
 * results list or an error message, and a pick is saved and used on the next start. Tests that
 * need an answer start a StandInTv, which the @After method stops. find clicks a way, checks the
 * swap of dialogs, then polls until the activity clears progressDialog, which marks the search as
 * done.
 */
package roid.spikesroid.tv_remote_for_vizio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static roid.spikesroid.tv_remote_for_vizio.FindTvSupport.latestDialog;
import static roid.spikesroid.tv_remote_for_vizio.FindTvSupport.prefs;
import static roid.spikesroid.tv_remote_for_vizio.FindTvSupport.start;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.StandInTv;

/** The first run and the Find-TV dialog: scanning the network and asking by SSDP. */
@RunWith(RobolectricTestRunner.class)
public class FindTvTest {

    /**
     * Set only by tests that need a TV to answer; it stays null otherwise, hence the null check in
     * stopTv.
     */
    private StandInTv tv;

    @After
    public void stopTv() {
        if (tv != null) {
            tv.stop();
        }
    }

    /** The Find-TV dialog of the first start, reached through the features dialog's button. */
    private static Dialog findTvDialogOfTheFirstStart(MainActivity activity) {
        // The features dialog's canbtn closes it and opens Find-TV; the findTvScan check proves
        // the newest dialog is Find-TV and not some other.
        activity.featuresDialog.findViewById(R.id.canbtn).performClick();
        Dialog findTv = latestDialog();
        assertNotNull(findTv.findViewById(R.id.findTvScan));
        return findTv;
    }

    /** Clicks one of the Find-TV dialog's ways and waits for the search's result. */
    private static void find(Dialog findTv, int way, MainActivity activity) throws InterruptedException {
        findTv.findViewById(way).performClick();
        // The Find-TV dialog closes at once, and the progress dialog shows while the search runs.
        assertFalse(findTv.isShowing());
        assertTrue(activity.progressDialog.isShowing());
        // The activity sets progressDialog to null when the search ends; waitFor polls for that,
        // and a false result fails the test instead of letting it run on.
        assertTrue(RemoteTestSupport.waitFor(() -> activity.progressDialog == null));
    }

    @Test
    public void theFirstStartShowsTheFeaturesThenFindTvAndATipAndLaterStartsDoNot() {
        MainActivity activity = start();
        Dialog features = latestDialog();
        assertSame(activity.featuresDialog, features);
        assertTrue(features.isShowing());

        Dialog findTv = findTvDialogOfTheFirstStart(activity);
        assertFalse(features.isShowing());
        assertTrue(findTv.isShowing());
        // Before any search the list holds one hint entry, findTvLabel, so the labels are that
        // string plus '|'.
        assertEquals(activity.getString(R.string.findTvLabel) + "|", FindTvSupport.labels(findTv, R.id.findTvList));
        // The flag becomes "1" once the features dialog is left, and later starts then skip it.
        assertEquals("1", prefs().getString("firstTimeInstallDetection", null));
        // A tap on the hint is no pick.
        ListView hints = (ListView) findTv.findViewById(R.id.findTvList);
        // performItemClick returns false when the list has no item-click listener, so the hint
        // entry does nothing and the dialog stays.
        assertFalse(hints.performItemClick(hints.getAdapter().getView(0, null, hints), 0, 0));
        assertTrue(findTv.isShowing());
        // The tip comes later than the dialogs, so it is looked up only after idle(1000) lets the
        // looper run.
        RemoteTestSupport.idle(1000);
        Dialog tip = latestDialog();
        assertTrue(tip.isShowing());
        assertEquals(activity.getString(R.string.tip_layouts), ((TextView) tip.findViewById(R.id.tipText)).getText().toString());

        // A second start, with the first-start flag now set, must show no new dialog in the same
        // 1000 ms: the count of shown dialogs stays as it was.
        int shown = ShadowDialog.getShownDialogs().size();
        start();
        RemoteTestSupport.idle(1000);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backOnTheFeaturesDialogAlsoLeadsToFindTv() {
        MainActivity activity = start();
        // A back key-up on the features dialog must do what canbtn does: close it, open Find-TV
        // and set the first-start flag.
        activity.featuresDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.featuresDialog.isShowing());
        assertNotNull(latestDialog().findViewById(R.id.findTvScan));
        assertEquals("1", prefs().getString("firstTimeInstallDetection", null));
    }

    @Test
    public void aScanOfThePhonesNetworkListsTheTvThatAnswers() throws Exception {
        tv = StandInTv.start(300_000);
        FindTvSupport.onWifiAt127();
        // "2" keeps the tip from showing, so latestDialog below is the search's result and not the
        // tip.
        prefs().edit().putString("layout_tool_tip", "2").commit();
        MainActivity activity = start();

        find(findTvDialogOfTheFirstStart(activity), R.id.findTvScan, activity);

        Dialog results = latestDialog();
        assertTrue(results.isShowing());
        // The results dialog hides the way buttons and keeps only the list.
        assertEquals(View.GONE, results.findViewById(R.id.findTvButtons).getVisibility());
        assertEquals(activity.getString(R.string.conRightMessage1) + "127.0.0.1)|", FindTvSupport.labels(results, R.id.findTvList));

        // The pick makes it the TV the keys go to, opens the settings, and is kept for the next start,
        // the TV saved before after it.
        prefs().edit().putString("auto_text", "127.0.0.2,").commit();
        ListView list = (ListView) results.findViewById(R.id.findTvList);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(FancySettings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("127.0.0.1,127.0.0.2,", prefs().getString("auto_text", null));
        // The static tvHost is cleared, so the next activity must take its host from the saved
        // settings and not from the value the pick left in memory.
        AppSettings.tvHost = "";
        MainActivity again = start();
        // l1_btn4 sends KEY_MUTE, as MainActivityTest's key table shows; the TV getting it proves
        // the saved host is used.
        again.findViewById(R.id.l1_btn4).performClick();
        assertTrue(tv.awaitReceived(1, 5000));
        assertEquals("[KEY_MUTE]", tv.received().toString());
    }

    @Test
    public void aScanThatFindsNoTvSaysSo() throws Exception {
        // No StandInTv is started, so nothing on 127.0.0.x answers.
        FindTvSupport.onWifiAt127();
        prefs().edit().putString("layout_tool_tip", "2").commit();
        MainActivity activity = start();

        find(findTvDialogOfTheFirstStart(activity), R.id.findTvScan, activity);

        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(message.isShowing());
        // The message only has to start with conWrongMessage; more text may follow it.
        assertTrue(shadowOf(message).getMessage().toString().startsWith(activity.conWrongMessage));
        assertEquals(activity.getString(R.string.tryOthermode), ShadowToast.getTextOfLatestToast());
        // The first Find-TV hint now holds the same failure text.
        assertEquals(activity.conWrongMessage, activity.findTvHints[0]);

        // The positive button closes the message and opens FancySettings.
        message.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(message.isShowing());
        assertEquals(FancySettings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void whileThePopUpIsShownTheScanSweepsTheScanAddressSettingsNetwork() throws Exception {
        // On mobile data, with SSDP chosen: the pop-up turns it into a sweep of "scan_address"'s network.
        tv = StandInTv.start(300_000);
        prefs().edit().putString("layout_tool_tip", "2").putString("scan_address", "127.0.0.100").commit();
        MainActivity activity = start();
        // Set directly, as the shown pop-up would leave it; with it, the SSDP button sweeps
        // instead of searching.
        activity.sweepScanAddress = true;

        find(findTvDialogOfTheFirstStart(activity), R.id.findTvSearch, activity);

        assertEquals(activity.getString(R.string.conRightMessage1) + "127.0.0.1)|", FindTvSupport.labels(latestDialog(), R.id.findTvList));
    }

    @Test
    public void anSsdpSearchListsTheTvByItsName() throws Exception {
        tv = StandInTv.start(300_000, 0);
        FindTvSupport.onWifiAt127();
        FindTvSupport.ssdpAt(tv);
        prefs().edit().putString("layout_tool_tip", "2").commit();
        MainActivity activity = start();

        find(findTvDialogOfTheFirstStart(activity), R.id.findTvSearch, activity);

        // An SSDP result shows the address line, then a newline and two tabs, then the TV's
        // friendly name.
        assertEquals(activity.getString(R.string.conRightMessage1) + "127.0.0.1)\n\t\t" + StandInTv.FRIENDLY_NAME + "|",
                FindTvSupport.labels(latestDialog(), R.id.findTvList));
        // The found name is also saved as "deviceName".
        assertEquals(StandInTv.FRIENDLY_NAME, prefs().getString("deviceName", null));
        // Both steps of the search reached the responder: the M-SEARCH and the GET of
        // /description.xml.
        assertTrue(tv.received().contains("M-SEARCH urn:samsung.com:device:RemoteControlReceiver:1"));
        assertTrue(tv.received().contains("GET /description.xml"));
    }
}
