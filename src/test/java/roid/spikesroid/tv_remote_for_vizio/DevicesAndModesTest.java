package roid.spikesroid.tv_remote_for_vizio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static roid.spikesroid.tv_remote_for_vizio.FindTvSupport.latestDialog;
import static roid.spikesroid.tv_remote_for_vizio.FindTvSupport.prefs;
import static roid.spikesroid.tv_remote_for_vizio.FindTvSupport.start;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInTv;

/** The mode dialog (opened by the status image), the devices dialog it opens, and the saved TVs. */
@RunWith(RobolectricTestRunner.class)
public class DevicesAndModesTest {

    private StandInTv tv;

    @Before
    public void notTheFirstStart() {
        FindTvSupport.notTheFirstStart();
    }

    @After
    public void stopTv() {
        // whenNoDeviceAnswersTheDialogSaysSo never starts a TV, so the field can be null here.
        if (tv != null) {
            tv.stop();
        }
    }

    /**
     * Clicks the status image and takes the newest dialog, failing at once if it isn't showing.
     */
    private static Dialog openModeDialog(MainActivity activity) {
        activity.findViewById(R.id.displayImage).performClick();
        Dialog mode = latestDialog();
        assertTrue(mode.isShowing());
        return mode;
    }

    /** Opens the devices dialog from the mode dialog's row and waits until it lists count devices. */
    private static Dialog openDevicesDialog(Dialog mode, int row, int count) throws InterruptedException {
        // The row click must close the mode dialog before the devices dialog appears. With count 0
        // the wait can pass as soon as the dialog opens, so callers that expect no answer still
        // idle until the search ends.
        mode.findViewById(row).performClick();
        assertFalse(mode.isShowing());
        Dialog devices = latestDialog();
        assertTrue(devices.isShowing());
        assertTrue(RemoteTestSupport.waitFor(() -> MainActivity.deviceEntryCount == count));
        return devices;
    }

    /**
     * The short idle lets the ListView lay out its children; getChildAt returns null for a
     * position that has no laid-out child.
     */
    private static View row(Dialog dialog, int listId, int position) {
        ListView list = (ListView) dialog.findViewById(listId);
        RemoteTestSupport.idle(100);
        return list.getChildAt(position);
    }

    private static String title(View row) {
        RadioRowHolder holder = (RadioRowHolder) row.getTag();
        return holder.title.getText() + " / " + holder.subtitle.getText();
    }

    /** Sends a key from the main screen and says whether the stand-in TV got it. */
    private boolean keyReachesTheTv(MainActivity activity, int key, String name) throws InterruptedException {
        activity.findViewById(key).performClick();
        return RemoteTestSupport.waitFor(() -> tv.received().contains(name));
    }

    @Test
    public void aTvPickedFromTheListGetsTheKeysAlsoAfterARestart() throws Exception {
        tv = StandInTv.start(300_000, 0);
        FindTvSupport.ssdpAt(tv);
        // Seeds one saved address that the pick below must replace, not extend.
        prefs().edit().putString("auto_text", "127.0.0.2,").commit();
        MainActivity activity = start();

        // The TV answers both the SSDP search and the subnet scan (TvScanTask): two rows, either first.
        Dialog devices = openDevicesDialog(openModeDialog(activity), R.id.modeTvs, 2);
        View tvRow = row(devices, R.id.devicesList, 0);
        String other = title(row(devices, R.id.devicesList, 1));
        // Sorting the two titles in a TreeSet makes the check hold whichever search listed its row
        // first.
        assertEquals("[Vizio TV / 127.0.0.1, Vizio TV 1 / 127.0.0.1]",
                new java.util.TreeSet<String>(java.util.Arrays.asList(title(tvRow), other)).toString());
        ((RadioRowHolder) tvRow.getTag()).radio.performClick();
        assertEquals("127.0.0.1,", prefs().getString("auto_text", null));
        devices.findViewById(R.id.devicesDone).performClick();
        assertFalse(devices.isShowing());
        assertTrue(keyReachesTheTv(activity, R.id.l1_btn1, "KEY_MENU"));

        // A fresh start with no dialog opened must still reach the picked TV, so the choice came
        // from preferences.
        MainActivity again = start();
        assertTrue(keyReachesTheTv(again, R.id.l1_btn4, "KEY_MUTE"));
        assertTrue(tv.received().contains("M-SEARCH ssdp:all"));
    }

    @Test
    public void theDlnaListShowsTheDeviceAPickStoresItAndAsksItsVolumeRefreshSearchesAgain() throws Exception {
        tv = StandInTv.start(300_000, 0);
        FindTvSupport.ssdpAt(tv);
        MainActivity activity = start();

        Dialog devices = openDevicesDialog(openModeDialog(activity), R.id.modeDlna, 1);
        View deviceRow = row(devices, R.id.devicesList, 0);
        assertEquals(StandInTv.FRIENDLY_NAME + " / " + StandInTv.MODEL_NAME, title(deviceRow));
        ((RadioRowHolder) deviceRow.getTag()).radio.performClick();

        // Picking a DLNA row stores mode "2" and the control and description paths read from the
        // TV's description.
        assertEquals("2", prefs().getString("my_mode", null));
        assertEquals(2, AppSettings.connectionMode);
        assertEquals(StandInTv.FRIENDLY_NAME, prefs().getString("dlna_dev", null));
        assertEquals("127.0.0.1", prefs().getString("dlna_ip", null));
        assertEquals(String.valueOf(tv.httpPort()), prefs().getString("dlna_port", null));
        assertEquals("/upnp/control/RenderingControl1", prefs().getString("render_link", null));
        assertEquals("/RenderingControl1.xml", prefs().getString("maxvol_link", null));
        assertEquals("/upnp/control/AVTransport1", prefs().getString("av_link", null));
        // The pick is followed by a GetVolume request to the renderer.
        assertTrue(RemoteTestSupport.waitFor(() -> tv.received().contains("GetVolume")));

        // The search ends with its timer; then Refresh searches again in a new dialog.
        RemoteTestSupport.idle(11_000);
        // Refresh is pressed only after the search is idle and its wait image hidden.
        assertTrue(RemoteTestSupport.waitFor(() -> MainActivity.searchIdle == 1));
        assertEquals(View.INVISIBLE, devices.findViewById(R.id.waitImage).getVisibility());
        devices.findViewById(R.id.devicesRefresh).performClick();
        assertFalse(devices.isShowing());
        Dialog again = latestDialog();
        // Refresh opens a new dialog rather than reusing the old one.
        assertNotSame(devices, again);
        assertTrue(RemoteTestSupport.waitFor(() -> MainActivity.deviceEntryCount == 1));
        again.findViewById(R.id.devicesDone).performClick();
        assertFalse(again.isShowing());
        assertEquals(1, MainActivity.dialogState);
    }

    @Test
    public void whenNoDeviceAnswersTheDialogSaysSo() throws Exception {
        // Binds a free loopback UDP port and closes it, giving an SSDP target with no listener.
        java.net.DatagramSocket free = new java.net.DatagramSocket(0, java.net.InetAddress.getLoopbackAddress());
        int silentPort = free.getLocalPort();
        free.close();
        prefs().edit().putString("ssdp_address", "127.0.0.1").putString("ssdp_port", String.valueOf(silentPort)).commit();
        MainActivity activity = start();

        // Expects zero rows, so the wait passes at once and the idle below lets the search time
        // out.
        Dialog devices = openDevicesDialog(openModeDialog(activity), R.id.modeDlna, 0);
        RemoteTestSupport.idle(11_000);
        assertTrue(RemoteTestSupport.waitFor(() -> MainActivity.searchIdle == 1));

        TextView noDevice = (TextView) devices.findViewById(R.id.noDevFound);
        assertEquals(View.VISIBLE, noDevice.getVisibility());
        // The message joins two string resources: the no-device text framed by "!!! " and " !!!",
        // then a newline and the warning.
        assertEquals("!!! " + activity.getString(R.string.noDevFound) + " !!!\n" + activity.getString(R.string.noTvDiscoveryWarning),
                noDevice.getText().toString());
        assertEquals(View.GONE, devices.findViewById(R.id.availText).getVisibility());
    }

    @Test
    public void theModeDialogChoosesIrOrASavedTvAndStoresTheChoice() throws Exception {
        tv = StandInTv.start(300_000);
        prefs().edit().putString("auto_text", "127.0.0.2,127.0.0.1,").commit();
        MainActivity activity = start();
        Dialog mode = openModeDialog(activity);
        RadioButton wifi = (RadioButton) mode.findViewById(R.id.modeWifiRadio);
        RadioButton ir = (RadioButton) mode.findViewById(R.id.modeIrRadio);
        // With no stored mode, Wi-Fi is checked when the dialog opens.
        assertTrue(wifi.isChecked());

        // Clicking the IR label, not its radio, checks IR, clears Wi-Fi and stores mode "1" at
        // once, before Save.
        mode.findViewById(R.id.modeIrText).performClick();
        assertTrue(ir.isChecked());
        assertFalse(wifi.isChecked());
        assertEquals(1, AppSettings.irMode);
        assertEquals("1", prefs().getString("my_mode", null));
        // The info dialog is opened and dismissed; the mode dialog stays up for Save.
        mode.findViewById(R.id.modeInfo).performClick();
        Dialog info = latestDialog();
        info.findViewById(R.id.modeInfoOk).performClick();
        assertFalse(info.isShowing());
        mode.findViewById(R.id.modeSave).performClick();
        assertFalse(mode.isShowing());

        MainActivity again = start();
        // The IR mode survives the restart.
        assertEquals(1, AppSettings.irMode);
        Dialog mode2 = openModeDialog(again);
        assertTrue(((RadioButton) mode2.findViewById(R.id.modeIrRadio)).isChecked());
        // Row 1 shows the second saved address.
        View saved = row(mode2, R.id.modeSavedList, 1);
        assertEquals("127.0.0.1", ((ConfigViewHolder) saved.getTag()).nameView.getText().toString());
        // Choosing a saved TV switches back to Wi-Fi and moves that address to the front of
        // auto_text.
        saved.performClick();
        assertTrue(((RadioButton) mode2.findViewById(R.id.modeWifiRadio)).isChecked());
        assertEquals(0, AppSettings.irMode);
        assertEquals("0", prefs().getString("my_mode", null));
        assertEquals("127.0.0.1,127.0.0.2,", prefs().getString("auto_text", null));
        assertTrue(keyReachesTheTv(again, R.id.l1_btn1, "KEY_MENU"));
    }
}
