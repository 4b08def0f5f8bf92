/*
 * Delayed reveal step of a feature-tour dialog on MainActivity. The sleep runs on a background
 * thread, and all view changes happen in onPostExecute on the UI thread, so no view is touched off
 * the UI thread. The caller picks the delay and the dialog. That dialog must already be built with
 * these view ids, because findViewById is applied to it here.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Waits delayMs off the UI thread, then reveals and animates four views of the dialog that mode
 * selects.
 */
class FeatureTourRevealTask extends AsyncTask<Void, Void, Void> {
    int step = 0;
    final MainActivity activity;
    private final int delayMs;
    private final int mode;

    /**
     * delayMs is in milliseconds, as Thread.sleep takes it. mode is stored unchanged and read only
     * in onPostExecute.
     */
    FeatureTourRevealTask(MainActivity activity, int delayMs, int mode) {
        this.activity = activity;
        this.delayMs = delayMs;
        this.mode = mode;
    }

    @Override
    protected Void doInBackground(Void... unused) {

        try {
            // Sleeping here keeps the UI thread free. An interruption only cuts the wait short,
            // and onPostExecute still runs.
            Thread.sleep(delayMs);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        // Skips all view work if the activity started closing during the wait.
        if (!activity.isFinishing()) {
            // All four views start as null and get their values from one of the two branches
            // below.
            TextView writeToUs = null, pairingTxt4 = null, pairingTxt5 = null;
            ImageView pointingHand = null;
            // mode must be 1 or 2. Mode 1 uses featuresDialog and mode 2 uses featureBarsDialog,
            // and both look up the same view ids.
            if (mode == 1) {
                pointingHand = (ImageView) activity.featuresDialog.findViewById(R.id.pointingHand);
                writeToUs = (TextView) activity.featuresDialog.findViewById(R.id.writeToUs);
                pairingTxt4 = (TextView) activity.featuresDialog.findViewById(R.id.pairingTxt4);
                pairingTxt5 = (TextView) activity.featuresDialog.findViewById(R.id.pairingTxt5);
            } else if (mode == 2) {
                pointingHand = (ImageView) activity.featureBarsDialog.findViewById(R.id.pointingHand);
                writeToUs = (TextView) activity.featureBarsDialog.findViewById(R.id.writeToUs);
                pairingTxt4 = (TextView) activity.featureBarsDialog.findViewById(R.id.pairingTxt4);
                pairingTxt5 = (TextView) activity.featureBarsDialog.findViewById(R.id.pairingTxt5);
            }

            // Each view is made visible before its animation starts, so come_out plays on a view
            // that is already shown.
            writeToUs.setVisibility(View.VISIBLE);
            // A fresh Animation is loaded for each view, so no two views share one animation
            // instance.
            AnimationUtils animationUtils = new AnimationUtils();
            Animation comeOutAnimation = animationUtils.loadAnimation(activity, R.anim.come_out);
            writeToUs.startAnimation(comeOutAnimation);

            // pairingTxt4 and then pairingTxt5 follow the same show-then-animate steps, and the
            // pointing hand comes last.
            pairingTxt4.setVisibility(View.VISIBLE);
            animationUtils = new AnimationUtils();
            comeOutAnimation = animationUtils.loadAnimation(activity, R.anim.come_out);
            pairingTxt4.startAnimation(comeOutAnimation);
            pairingTxt5.setVisibility(View.VISIBLE);
            animationUtils = new AnimationUtils();
            comeOutAnimation = animationUtils.loadAnimation(activity, R.anim.come_out);
            pairingTxt5.startAnimation(comeOutAnimation);

            // All four animations start in the same UI-thread pass, so they play together rather
            // than one after another.
            pointingHand.setVisibility(View.VISIBLE);
            animationUtils = new AnimationUtils();
            comeOutAnimation = animationUtils.loadAnimation(activity, R.anim.come_out);
            pointingHand.startAnimation(comeOutAnimation);
        }
    }
}
