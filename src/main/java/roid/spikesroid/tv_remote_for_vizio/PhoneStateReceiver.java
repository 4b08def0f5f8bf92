/*
 * Sends TV commands when the phone's call state changes. Each broadcast reloads the settings into
 * MainActivity and AppSettings. For the ringing or idle state it then sends up to two commands
 * through a MainActivity created here. Each command waits for a short sleep and is sent only if
 * its checkbox preference is on. The value returned by the last send is kept in lastCommandResult.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

public class PhoneStateReceiver extends BroadcastReceiver{
    Context context = null;
    /**
     * Starts at 100 and is overwritten by each executeCommand call in onReceive.
     */
    int lastCommandResult = 100;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null)
        {
            // A call can start this receiver in a process where no screen has loaded the settings:
            // the TV's address and the choices of the incoming-call dialog come from the preferences,
            // and the toast after each send needs a context.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            MainActivity.loadSettings(prefs);
            if (MainActivity.activeContext == null) MainActivity.activeContext = context.getApplicationContext();
            // The four checkboxes choose which of the four sends below happen: ringing early,
            // ringing late, idle early and idle late.
            AppSettings.callRingingEarly = prefs.getBoolean("checkbox1", false);
            AppSettings.callRingingLate = prefs.getBoolean("checkbox2", false);
            AppSettings.callIdleEarly = prefs.getBoolean("checkbox3", false);
            AppSettings.callIdleLate = prefs.getBoolean("checkbox4", false);
            MainActivity mainMenu = new MainActivity();
            // If the state extra is missing, or the state is anything other than ringing or idle,
            // no command is sent.
            String state = extras.getString(TelephonyManager.EXTRA_STATE);
            if(state != null && state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING))
            {
                if (!AppSettings.callRingingEarly) {

                } else {
                    try {

                        // The early send waits 100 ms and the late one 400 ms, on the thread
                        // running onReceive. So on a ringing broadcast with both boxes on, the
                        // late command goes out about 500 ms after the start.
                        Thread.sleep(100);
                        lastCommandResult = mainMenu.executeCommand("27");

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (!AppSettings.callRingingLate) {

                } else {
                    try {

                        Thread.sleep(400);
                        lastCommandResult = mainMenu.executeCommand("30");

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if(state != null && state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE))
            {
                if (!AppSettings.callIdleEarly) {

                } else {
                    try {

                        Thread.sleep(100);
                        lastCommandResult = mainMenu.executeCommand("27");

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (!AppSettings.callIdleLate) {

                } else {
                    try {

                        Thread.sleep(400);
                        lastCommandResult = mainMenu.executeCommand("29");

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
