package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;

import java.net.Socket;

/**
 * Passes one request on the given socket to serveMediaRequest, off the UI thread. The socket is
 * not closed here, and the "ok" result is not used.
 */
class SendCommandTask extends AsyncTask<String, Void, String> {
	
	private final String command;
	private final Socket socket;
	final ShareMedia media;
	
	//Constructor
	SendCommandTask(ShareMedia ref, Socket sk, String cmd){
		
		media = ref;
		socket = sk;
		command = cmd;
		
	}

	//Perform this in Background
	protected String sendCommand(String... params) {
		
	  media.serveMediaRequest(socket, command);	 
	  
	  return "ok";
		
	}
	
	//Execute this in MainThread, upon finish.
	protected void onCommandSent(String result) {		
		
		
		
	}


	@Override
	protected String doInBackground(String... params) {
		
		return sendCommand(params);
		
	}


	@Override
	protected void onPostExecute(String result) {
		
		onCommandSent(result);
		
	}
	
}
