/*
 * Sends two messages to AppSettings.tvHost on port 55000 over TCP on a background thread, then
 * reports the outcome on the UI thread. Any reply to the first message sets the shared
 * MainActivity.sleepMode flag. The read after the second message stores its byte count in
 * MainActivity.resultCode. onSocketDone uses sleepMode to choose between the received and
 * not-received texts, then clears it.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;

import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

public class SocketSendTask extends AsyncTask
{   
    final MainActivity activity;
    
	private String sleepMessage = "Slept for 2000 milliseconds";
    
    public SocketSendTask(MainActivity activity)
    {
		super();
		this.activity = activity;
	}	
    
    protected String sendOverSocket(String ... values)
    {      
        final String firstMessage = values[0];
        final String secondMessage = values[1];
        
		Socket socket = null;
		try 
        {					
            socket = new Socket(AppSettings.tvHost, 55000); 
            PrintWriter pw = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())), true);
            
            pw.print(firstMessage);
            pw.flush();
            InputStream  is = socket.getInputStream();    
            byte[] buffer = new byte[1000];

            // Any data before the end of the stream counts as a reply. The read blocks until bytes
            // arrive or the connection closes.
            if (is.read(buffer) != -1)
            {
            	MainActivity.sleepMode = 1;
            }
            
            pw.print(secondMessage);
			pw.flush();	
            // Stores the number of bytes read, or -1 at the end of the stream. If an exception
            // occurs first, resultCode keeps its previous value.
            MainActivity.resultCode = is.read(buffer);   
            socket.close();  
		} 
        
		catch (Exception e) 
		{
			// Every failure, including a failed connect, is swallowed after the socket is closed.
			// The task still returns its fixed message, so onSocketDone still runs.
			try { if (socket != null) socket.close(); } catch (Exception ignored) { }
		}
	    
		return sleepMessage;
   }
    
    protected void onSocketDone(String status)
    {
       // When toastEnabled is null, nothing is shown and sleepMode is not reset.
       if (AppSettings.toastEnabled != null)
       {    	   
    	   activity.showSleepNotification();

           if (MainActivity.sleepMode == 1)
           {
        	   if (AppSettings.toastEnabled.equals("1"))
        	   {        		   
                   activity.runOnUi(MainActivity.tvResultReceivedText, MainActivity.activeContext);
                   
        	   }
        	   
        	   // Cleared so the next send does not see this reply flag.
        	   MainActivity.sleepMode = 0;
           }
           
           else
           {
        	       if (AppSettings.toastEnabled.equals("1"))
        	       {
        	           activity.runOnUi(MainActivity.tvResultNotReceivedText, MainActivity.activeContext);
        	       }
           }
       }
    }
    
    protected void onProgress(String ... values)
    {
        
    }

    @Override
    protected Object doInBackground(Object ... values)
    {
        return sendOverSocket(java.util.Arrays.copyOf(values, values.length, String[].class));
    }

    @Override
    protected void onProgressUpdate(Object ... values) 
    {
         onProgress((String[])values);
    }

    @Override
    protected void onPostExecute(Object result)
    {
          onSocketDone((String)result);
    }

	@Override
	protected void onPreExecute() 
	{
		
	}
}
