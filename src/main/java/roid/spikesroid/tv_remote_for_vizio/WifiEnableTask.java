package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

class WifiEnableTask extends AsyncTask<Void, Void, Void> {

    final CustomRemote remote;
    int wifiTurnedOn = 0;

    WifiEnableTask(CustomRemote customRemote) {
        this.remote = customRemote;
    }

    /**
     * Turns Wi-Fi on only if it is off, then polls every timeoutShort ms. Polling ends only when
     * getAdVariant is non-zero, the activity is finishing, or the thread is interrupted.
     */
    protected Void enableWifi(Void... params) {
        try {
            WifiManager wifiManager = (WifiManager) remote.context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager.isWifiEnabled() != true) {
                wifiManager.setWifiEnabled(true);
                while (true) {
                    Thread.sleep(remote.timeoutShort);
                    if ((remote.getAdVariant() != 0) || (remote.isFinishing())) break;
                }
                // Set only when this task switched Wi-Fi on.
                wifiTurnedOn=1;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the UI thread after the poll and skips refreshAds if the activity is finishing.
     */
    protected void onWifiReady(Void v) {
        if (remote.isFinishing() != true) {
            remote.refreshAds();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return enableWifi(params);
    }

    @Override
    protected void onPostExecute(Void v) {
        onWifiReady(v);
    }

}
