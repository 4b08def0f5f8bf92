/*
 * Puts a time limit on a blocking datagram search in MainActivity: once startTime ms have passed,
 * the waiting receive is woken.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.CountDownTimer;

public class SearchTimeoutTimer extends CountDownTimer
{
    public SearchTimeoutTimer(long startTime, long interval)
    { 
        super(startTime, interval);
    }
    
    /**
     * Sets timerExpired and closes the shared datagram socket. A receive blocked on that socket
     * then ends with an exception.
     */
    public void onFinish()
    { 
    	System.out.println("\nTIMER EXPIRED...\n");
    	
    	// The flag is set before the close, so code woken by the socket's exception can tell a
    	// timeout from other failures.
    	MainActivity.timerExpired = 1;
    	MainActivity.datagramSocket.close();
    }
    
    public void onTick(long millisUntilFinished)
    {
    	System.out.println("TICK...");
    }
}
