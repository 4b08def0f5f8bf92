/*
 * Reacts to interstitial ad events for the main activity, which it reaches through the AdLoadTask
 * that attached it. When an ad closes with adShownFlag 0, it clears tickDone and pendingAction. It
 * then restores the main screen if layoutShown is not 1, opens the screen that pendingScreen names
 * (1 to 4), and requests a fresh ad. A load failure retries up to AppSettings.maxAdRetries times,
 * and a successful load sets runState and may show the ad once.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

class AdEventListener extends AdListener {
    /**
     * Used only to reach task.activity; no other state of the task is read.
     */
    final AdLoadTask task;

    AdEventListener(AdLoadTask adLoadTask) {
        task = adLoadTask;
    }

    @Override
    public void onAdClosed() {
        // Only 0 takes the normal close path; any other value falls through to the backState
        // checks further down.
        if (task.activity.adShownFlag == 0) {
            task.activity.tickDone = 0;
            task.activity.pendingAction = 0;
            if (task.activity.layoutShown != 1) {
                task.activity.showMainScreen();
            }
            // Each screen gets the extra "key" as "0" for layouts "1" and "2" and as "1" for "3"
            // and "4". Any other layoutSelection starts it with no extra. Example: layoutSelection
            // "3" with pendingScreen 2 opens VoiceCmd with key "1". A pendingScreen outside 1 to 4
            // opens nothing.
            if (task.activity.pendingScreen == 1) {
                Intent i = new Intent(MainActivity.appContext, FancySettings.class);
                if (RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")) {
                    i.putExtra("key", "0");
                } else if (RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")) {
                    i.putExtra("key", "1");
                }
                MainActivity.appContext.startActivity(i);
            } else if (task.activity.pendingScreen == 2) {
                Intent i2 = new Intent(MainActivity.appContext, VoiceCmd.class);
                if (RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")) {
                    i2.putExtra("key", "0");
                } else if (RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")) {
                    i2.putExtra("key", "1");
                }
                MainActivity.appContext.startActivity(i2);
            } else if (task.activity.pendingScreen == 3) {
                Intent i3 = new Intent(MainActivity.appContext, ShareMedia.class);
                if (RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")) {
                    i3.putExtra("key", "0");
                } else if (RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")) {
                    i3.putExtra("key", "1");
                }
                MainActivity.appContext.startActivity(i3);
            } else if (task.activity.pendingScreen == 4) {
                Intent i4 = new Intent(MainActivity.appContext, FavouriteChannels.class);
                if (RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")) {
                    i4.putExtra("key", "0");
                } else if (RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")) {
                    i4.putExtra("key", "1");
                }
                MainActivity.appContext.startActivity(i4);
            }
            // The request goes back to interstitialAd only when the network state is nonzero and the
            // activity is live.
            if (task.activity.networkState() != 0 && !task.activity.isFinishing()) {
                task.activity.interstitialAd.loadAd(task.activity.interstitialRequest);
            }
        } else if (task.activity.backState == 7 || task.activity.backState == 10) {
            task.activity.handleExitPress(1);
        } else {
            Toast.makeText(MainActivity.appContext, "Press BACK to exit.", Toast.LENGTH_LONG).show();
            task.activity.exitPending = 1;
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The failure count is never reset here. With maxAdRetries 3, the first three
        // failures retry and the fourth does not.
        task.activity.interstitialAdFailures++;
        if (task.activity.interstitialAdFailures <= AppSettings.maxAdRetries && task.activity.networkState() != 0 && !task.activity.isFinishing()) {
            task.activity.interstitialAd.loadAd(task.activity.interstitialRequest);
        }
    }

    @Override
    public void onAdLoaded() {
        // runState becomes 1 on every successful load, whether or not the ad is shown here.
        task.activity.runState = 1;
        // Shown automatically only when gateWaiting is 1, interstitialAd.isLoaded() holds and none has
        // been shown yet. interstitialShown limits it to once.
        if (task.activity.gateWaiting == 1 && task.activity.interstitialAd.isLoaded() && task.activity.interstitialShown == 0 && !task.activity.isFinishing()) {
            task.activity.interstitialShown = 1;
            task.activity.interstitialAd.show();
        }
    }
}
