/*
 * Tests how NetworkChecker classifies connectivity. Its two answers use the codes 0 for none, 1
 * for mobile and 2 for Wi-Fi, checked against networks set up in Robolectric's
 * ShadowConnectivityManager. setUp clears the shadow's networks and builds the checker, and attach
 * then installs the mobile network, the Wi-Fi network and the active network for each case. The
 * last case shows the two methods can disagree: getNetworkState reads the per-type network info,
 * while getActiveNetworkType reads only the active one.
 */
package roid.spikesroid.tv_remote_for_vizio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkCheckerTest {

    private ShadowConnectivityManager connectivity;
    private NetworkChecker checker;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        connectivity = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Robolectric's connectivity manager has networks of its own by default, so they are
        // cleared to leave only the ones each test attaches.
        connectivity.clearAllNetworks();
        checker = new NetworkChecker(context);
    }

    private static NetworkInfo network(int type, boolean connected) {
        // The same flag sets both the detailed state and the coarse state so they always agree;
        // the subtype is 0 and every network is marked available.
        return ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    private void attach(NetworkInfo mobile, NetworkInfo wifi, NetworkInfo active) {
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // Passing null as the active network models a phone with no active connection.
        connectivity.setActiveNetworkInfo(active);
    }

    @Test
    public void noActiveNetworkIsNone() {
        attach(network(ConnectivityManager.TYPE_MOBILE, false), network(ConnectivityManager.TYPE_WIFI, false), null);
        // With nothing active and both types down, both methods answer 0.
        assertEquals(0, checker.getNetworkState());
        assertEquals(0, checker.getActiveNetworkType());
    }

    @Test
    public void mobileWinsOverWifi() {
        NetworkInfo mobile = network(ConnectivityManager.TYPE_MOBILE, true);
        attach(mobile, network(ConnectivityManager.TYPE_WIFI, true), mobile);
        // With both types connected, mobile is reported, because it is the active network here.
        assertEquals(1, checker.getNetworkState());
        assertEquals(1, checker.getActiveNetworkType());
    }

    @Test
    public void wifiWhenMobileIsDown() {
        NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI, true);
        attach(network(ConnectivityManager.TYPE_MOBILE, false), wifi, wifi);
        assertEquals(2, checker.getNetworkState());
        assertEquals(2, checker.getActiveNetworkType());
    }

    @Test
    public void phoneWithoutMobileRadioNeedsTheActiveNetworkFallback() {
        NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI, true);
        attach(null, wifi, wifi);
        // Without a mobile network entry, getNetworkState answers 0 even though Wi-Fi is
        // connected, while getActiveNetworkType still finds Wi-Fi (2) through the active network.
        assertEquals(0, checker.getNetworkState());
        assertEquals(2, checker.getActiveNetworkType());
    }
}
