/*
 * Runs a background loop that keeps adjusting the activity's step delay for as long as a long
 * press lasts. The activity controls the loop only through the longPressActive and longPressMode
 * fields.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;

public class StatePollTask extends AsyncTask
{    
    final MainActivity activity;
    
    public StatePollTask(MainActivity activity)
    {
		super();
		this.activity = activity;
	}	

    /**
     * While longPressActive is 1, calls lengthenStepDelay (longPressMode 1) or shortenStepDelay (longPressMode 2) every 100 ms.
     * Other longPressMode values just wait. The task returns once longPressActive is 0.
     */
    protected String pollLoop(String ... values)
    {       
        while (true)
        {
        	if (activity.longPressActive == 1)
        	{
          		 if (activity.longPressMode == 1)
          		 {
          			 activity.lengthenStepDelay();
          		 }
          		 
          		else if (activity.longPressMode == 2)
          		{
          			 activity.shortenStepDelay();
          		}
          		
             try
             {
                 // The 100 ms pause sets the adjustment rate. A two-second hold gives about 20
                 // calls.
                 Thread.sleep(100);
             }
             
             catch (InterruptedException ex)
             {
             }
        	}
            
        	else if (activity.longPressActive == 0)
	       	{
	            return "ok";
	        }
    	}
    }
    
    @Override
    protected Object doInBackground(Object ... values)
    {
        // The cast relies on the task being executed with String arguments. pollLoop itself
        // ignores them.
        return pollLoop((String[])values);
    }
}
