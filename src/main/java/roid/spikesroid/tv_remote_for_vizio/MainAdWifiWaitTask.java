/*
 * Switches Wi-Fi on when it is off, waits on a worker thread until the activity's networkState
 * reports non-zero or the activity finishes, and then calls initInterstitialAd on the main thread.
 * doInBackground and onPostExecute only cast and forward to enableWifi and onWifiReady, so the raw
 * AsyncTask type carries Void values through Object.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

/**
 * Turns Wi-Fi on if needed and waits off the main thread, then sets up the interstitial.
 */
class MainAdWifiWaitTask extends AsyncTask {
    /**
     * Becomes 1 only when this task had to enable Wi-Fi and the wait loop ended without an
     * interrupt.
     */
    int enabledFlag = 0;
    final MainActivity activity;

    MainAdWifiWaitTask(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * Runs on the worker thread and always returns null, so onWifiReady never receives a value.
     */
    protected Void enableWifi(Void... params) {
        try {
            WifiManager wifi = (WifiManager) MainActivity.appContext.getSystemService(Context.WIFI_SERVICE);
            // When Wi-Fi is already on, enabledFlag stays 0 and there is no wait.
            if (!wifi.isWifiEnabled()) {
                wifi.setWifiEnabled(true);
                // Wait until a connection is available or the activity is closing
                do {
                    // Sleeps at least once even if already ready. An interrupt skips setting
                    // enabledFlag.
                    Thread.sleep(activity.reconnectDelayMs);
                } while (activity.networkState() == 0 && !activity.isFinishing());
                this.enabledFlag = 1;
                return null;
            }
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    protected void onWifiReady(Void result) {
        // initInterstitialAd runs whether or not Wi-Fi had to be enabled, unless the activity is
        // finishing.
        if (!activity.isFinishing()) {
            activity.initInterstitialAd();
        }
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return enableWifi((Void[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        onWifiReady((Void) obj);
    }
}
