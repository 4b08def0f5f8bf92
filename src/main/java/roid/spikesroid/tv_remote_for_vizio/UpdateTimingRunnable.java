/*
 * Writes the current delays into the two timing text views, with activity.delayMs2 as milliseconds
 * and the stored seconds value.
 */
package roid.spikesroid.tv_remote_for_vizio;

class UpdateTimingRunnable implements Runnable {

    private final float seconds;
    final MainActivity activity;

    UpdateTimingRunnable(MainActivity mainActivity, float seconds) {
        this.activity = mainActivity;
        // Fixed at construction, while delayMs2 is read only when run() executes.
        this.seconds = seconds;
    }

    public void run() {
        this.activity.fillDelayText.setText(this.activity.delayMs2 + " ms");
        // Float concatenation keeps a decimal, so 3f shows as "3.0 sec" and 0.5f as "0.5 sec".
        this.activity.delayText.setText(this.seconds + " sec");
    }
}
