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
     * While pollRunning is 1, calls zoomIn (pollType 1) or zoomOut (pollType 2) every 100 ms.
     * Other pollType values just wait. The task returns once pollRunning is 0.
     */
    protected String pollLoop(String ... values)
    {       
        while (true)
        {
        	if (activity.pollRunning == 1)
        	{
          		 if (activity.pollType == 1)
          		 {
          			 activity.zoomIn();
          		 }
          		 
          		else if (activity.pollType == 2)
          		{
          			 activity.zoomOut();
          		}
          		
             try
             {
                 Thread.sleep(100);
             }
             
             catch (InterruptedException ex)
             {
             }
        	}
            
        	else if (activity.pollRunning == 0)
	       	{
	            return "ok";
	        }
    	}
    }
    
    @Override
    protected Object doInBackground(Object ... values)
    {
        return pollLoop((String[])values);
    }
}
