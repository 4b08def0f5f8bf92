/*
 * Reveals four pairing hints in the settings screen's feature dialog after a delay. The background
 * thread sleeps for delayMs so the screen stays responsive while waiting. Then, on the UI thread,
 * each hint view is made visible and plays the come_out animation. Nothing is shown if the screen
 * is finishing when the wait ends.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

class PairingTextAnimTask extends AsyncTask<Void, Void, Void> {
    final FancySettings settings;
    private final int delayMs;
    private final int mode;

    PairingTextAnimTask(FancySettings settings, int delayMs, int mode){
        this.settings = settings;
        this.delayMs = delayMs;
        this.mode = mode;
    }

    int done = 0;


    protected Void waitDelay(Void... args) {
        // Wait before showing the hints
        try {
            // delayMs is in milliseconds, e.g. 2000 shows the hints about two seconds after
            // execute().
            Thread.sleep(delayMs);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return null;
    }

    // This is in UI thread
    protected void animateHints(Void param)
    {
        if(!settings.isFinishing()) {

            TextView pairingTxt4 = null;
            TextView pairingTxt5 = null;
            TextView pairingTxtWrite = null;
            ImageView pointerIcon = null;

            // The hint views are looked up in featureDialog, which must hold them by the time the
            // wait ends.
            if(mode==1) {
                pointerIcon = (ImageView) settings.featureDialog.findViewById(R.id.pointingHand);
                pairingTxtWrite = (TextView) settings.featureDialog.findViewById(R.id.writeToUs);
                pairingTxt4 = (TextView) settings.featureDialog.findViewById(R.id.pairingTxt4);
                pairingTxt5 = (TextView) settings.featureDialog.findViewById(R.id.pairingTxt5);
            }

            // Text
            pairingTxtWrite.setVisibility(View.VISIBLE);
            // Each view is made visible before its animation starts, so the animation plays on a
            // shown view. The four views animate together, not one after another.
            pairingTxtWrite.startAnimation(AnimationUtils.loadAnimation(settings, R.anim.come_out));

            // Text
            pairingTxt4.setVisibility(View.VISIBLE);
            pairingTxt4.startAnimation(AnimationUtils.loadAnimation(settings, R.anim.come_out));
            // Text
            pairingTxt5.setVisibility(View.VISIBLE);
            pairingTxt5.startAnimation(AnimationUtils.loadAnimation(settings, R.anim.come_out));
            // Hand
            pointerIcon.setVisibility(View.VISIBLE);
            pointerIcon.startAnimation(AnimationUtils.loadAnimation(settings, R.anim.come_out));
        }

    }

    // Params,Progress,Result: calls waitDelay(); then animateHints()
    @Override
    protected Void doInBackground(Void... arg0) {
        return waitDelay(arg0);
    }

    @Override
    protected void onPostExecute(Void result) {
        animateHints(result);
    }


}
