/*
 * Runs an empty background step, then on the UI thread configures and requests the activity's
 * interstitial ad. The ad unit ID is set only while adUnitSet is 0. A new AdRequest is built and
 * kept on the activity, and an AdEventListener bound to this task is attached to handle the ad's
 * events.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;

import com.google.android.gms.ads.AdRequest;

class AdLoadTask extends AsyncTask {
    final MainActivity activity;

    AdLoadTask(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    protected void onPreExecute() {
    }

    /**
     * Called from doInBackground off the UI thread; it always returns null, which onPostExecute
     * passes on to requestAd.
     */
    protected Void delayBackground(Void... params) {
        try {
            Thread.sleep(0);
            return null;
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Runs on the UI thread through onPostExecute; the null result is not used.
     */
    protected void requestAd(Void result) {
        if (!activity.isFinishing()) {
            // Runs only while adUnitSet is 0 and then sets it to 1, so this block runs once until
            // adUnitSet is set back to 0.
            if (activity.adUnitSet == 0) {
                activity.interstitialAd.setAdUnitId(activity.getInterAdId());
                activity.adUnitSet = 1;
                activity.checkAdUnit(2);
            }
            // Stored on the activity so AdEventListener's reloads send this same request.
            activity.interstitialRequest = new AdRequest.Builder().build();
            activity.interstitialAd.loadAd(activity.interstitialRequest);
            activity.interstitialAd.setAdListener(new AdEventListener(this));
        }
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return delayBackground((Void[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        requestAd((Void) obj);
    }
}
