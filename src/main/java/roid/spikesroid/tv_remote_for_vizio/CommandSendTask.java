/*
 * Repeats one command on a background thread while activity.commandState is 1. Each pass calls
 * sendKeyOnUi with the first argument and then sleeps for commandDelay milliseconds. The loop
 * returns "ok" once commandState becomes 0, so the activity starts and stops the repeat through
 * that field.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;

public class CommandSendTask extends AsyncTask
{   
    final MainActivity activity;
    
    public CommandSendTask(MainActivity activity)
    {
		super();
		this.activity = activity;
	}	
    
    protected String sendCommands(String ... values)
    {   
        String s = values[0];

        while (true)
        {
            if (activity.commandState == 1)
            {
                if (AppSettings.irMode == 1) 
                {
                   // In IR mode the delay is forced to 300 ms before every send, replacing any
                   // other commandDelay value.
                   activity.commandDelay = 300;
                }
                
                activity.sendKeyOnUi(s, MainActivity.appContext);

                try
                {
                     Thread.sleep(activity.commandDelay);
                }
                
                catch (InterruptedException ex)
                {
                }
            }
            
            else if (activity.commandState == 0)
            {
               return "ok";
                   
            }
         }
   }
    
    protected void onResult(String status)
    {
        
    }
    
    protected void onProgress(String ... values)
    {
        
    }

    @Override
    protected Object doInBackground(Object ... values)
    {
        // AsyncTask passes an Object[], which is copied into a String[] so that sendCommands
        // receives typed varargs.
        return sendCommands(java.util.Arrays.copyOf(values, values.length, String[].class));
    }

    @Override
    protected void onProgressUpdate(Object ... values) 
    {
         onProgress((String[])values);
    }

    @Override
    protected void onPostExecute(Object result)
    {
          onResult((String)result);
    }

	@Override
	protected void onPreExecute() 
	{
		
	}
}
