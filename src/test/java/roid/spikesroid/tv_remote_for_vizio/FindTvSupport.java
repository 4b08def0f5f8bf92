/*
 * Static helpers for the Find-TV tests, run under Robolectric. They write the default shared
 * preferences and fake a connected Wi-Fi network at 127.0.0.1. They also start MainActivity
 * through its lifecycle and read the newest dialog and its list labels. Tests call the network and
 * preference helpers before start, so the new activity sees them from its first frame. Every write
 * uses commit, which writes before it returns, so nothing is still pending when the activity
 * starts.
 */
package roid.spikesroid.tv_remote_for_vizio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.widget.ListView;
import java.net.InetAddress;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import standin.StandInTv;

/** What the tests of finding and choosing the TV share: the phone on Wi-Fi at 127.0.0.1, settings, dialogs. */
final class FindTvSupport {

    private FindTvSupport() {
    }

    static SharedPreferences prefs() {
        // All helpers and tests share this one default preference file of the Robolectric
        // application, and Robolectric gives each test a fresh one.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The phone on Wi-Fi, with the address 127.0.0.1, so the scans sweep 127.0.0.x. */
    static void onWifiAt127() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Built as connected, of type Wi-Fi and available; the same object becomes both the Wi-Fi
        // entry and the active network below.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Mobile is set disconnected, so a check of the mobile network never finds it up.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // Without this, a lookup of the active network would not return the Wi-Fi entry set just
        // above.
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** Both SSDP searches sent to the stand-in TV's responder. */
    static void ssdpAt(StandInTv tv) {
        prefs().edit().putString("ssdp_address", "127.0.0.1").putString("ssdp_port", String.valueOf(tv.ssdpPort())).commit();
    }

    /** A start after the first: no features dialog, no tips. */
    static void notTheFirstStart() {
        prefs().edit().putString("firstTimeInstallDetection", "1").putString("layout_tool_tip", "2").commit();
    }

    static MainActivity start() {
        // setup runs create, start, post-create, resume and visible, so any dialogs the start
        // opens are already shown when it returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Dialog latestDialog() {
        // Only the last shown dialog, so callers must ask for it after the click that opens the
        // one they want.
        return ShadowDialog.getLatestDialog();
    }

    /** The labels of a dialog's list. */
    static String labels(Dialog dialog, int listId) {
        ListView list = (ListView) dialog.findViewById(listId);
        // Each item's text gets a trailing '|': a one-item list gives "label|", which the tests
        // compare exactly, and an empty list gives "".
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            labels.append(list.getAdapter().getItem(i)).append('|');
        }
        return labels.toString();
    }
}
