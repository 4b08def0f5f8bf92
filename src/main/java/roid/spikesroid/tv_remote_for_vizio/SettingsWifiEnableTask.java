/*
 * Switches Wi-Fi on for the FancySettings screen from a pool thread and waits until
 * getFeatureState reports something nonzero. The AsyncTask overrides only forward to enableWifi
 * and showResult, so reloadAds always runs after the wait, on the UI thread, and only if the
 * screen is still open.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

/**
 * Turns Wi-Fi on if it is off and waits in the background, then reloads ads on the UI thread.
 */
class SettingsWifiEnableTask extends AsyncTask<Void, Void, Void> {
    /**
     * Source of the application context, the poll interval, the feature state and the finishing
     * check.
     */
    final FancySettings settings;
    int wifiReady = 0;

    SettingsWifiEnableTask(FancySettings settings){
        this.settings = settings;
    }

    protected Void enableWifi(Void... args) {
        // Enable Wifi
        try {
            WifiManager wifiManager = (WifiManager) settings.appContext.getSystemService(Context.WIFI_SERVICE);
            if (!wifiManager.isWifiEnabled()) {
                // The call only requests the switch; the radio comes up later, hence the polling.
                wifiManager.setWifiEnabled(true);
                // Sleeps in steps of wifiPollMs until getFeatureState() is nonzero or the
                // activity is finishing. As a do-while loop, it always sleeps at least once.
                do {
                    Thread.sleep(settings.wifiPollMs);
                } while (settings.getFeatureState()==0 && !settings.isFinishing());
                // This is set only when Wi-Fi was off at the start. If Wi-Fi was already on, it
                // stays 0 and there is no wait.
                wifiReady = 1;
            }

        } catch (InterruptedException ignored) {
            // An interrupt ends the wait with wifiReady left 0, yet onPostExecute still reloads
            // ads.
            ignored.printStackTrace();
        }
        return null;
    }

    // This is in UI thread
    protected void showResult(Void param) {
        // Ads are reloaded even when Wi-Fi was already on.
        if(!settings.isFinishing()) settings.reloadAds();
    }

    // Params,Progress,Result: calls enableWifi(); then showResult()
    @Override
    protected Void doInBackground(Void... arg0) {
        return enableWifi(arg0);
    }

    @Override
    protected void onPostExecute(Void result) {
        showResult(result);
    }

}
