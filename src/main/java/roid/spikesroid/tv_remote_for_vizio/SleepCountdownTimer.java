package roid.spikesroid.tv_remote_for_vizio;

import android.os.CountDownTimer;

public class SleepCountdownTimer extends CountDownTimer {
    final SleepService service;

    public SleepCountdownTimer(SleepService service, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.service = service;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Publishes the remaining time in AppSettings on every tick.
        AppSettings.remainingMillis = millisUntilFinished; // now, store it globally

        // keep track of the seconds...
        long remainingSeconds = (millisUntilFinished / 1000);
        // Broadcasts only on whole-minute seconds, so 120000 ms sends "2". A tick must land in
        // that exact second for the check to hit.
        if ((int) remainingSeconds % 60 == 0) {
            service.remainingMinutes = (int) remainingSeconds / 60;
            service.countdownIntent.putExtra("countdown", "" + service.remainingMinutes);
            service.sendBroadcast(service.countdownIntent);
        }

        // in case we want to start timer from last interval time...
        if (remainingSeconds % service.skipSeconds == 0) {
            // save milliseconds...
            service.editor.putString("timerValueSavedOnInterval", "" + millisUntilFinished);
            service.editor.commit();
        }
    }

    @Override
    public void onFinish() {
        // timer status is now OFF...
        service.editor.putString("timerOnOffStatusPref", Integer.toString(0));
        service.editor.putString("timerValueSavedOnInterval", "0");
        service.editor.commit();

        MainActivity mainActivity = new MainActivity();
        // append the updated values to intent and send the intent
        service.countdownIntent.putExtra("countdown", "finished");
        service.sendBroadcast(service.countdownIntent);

        mainActivity.switchTvOff(service.elapsedTime + "", 1, service.context);

        // stopForeground(remove current notification) and stopSelf()
        service.stopForeground(true);
        service.stopSelf();
    }
}
