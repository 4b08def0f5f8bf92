/*
 * Moves one HTTP response onto a pool thread: ShareMedia.handleClient reads the request and passes
 * the socket and request text here, and serveMediaRequest streams the file.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;

import java.net.Socket;

/**
 * Passes one request on the given socket to serveMediaRequest, off the UI thread. The socket is
 * not closed here, and the "ok" result is not used.
 */
class ServeRequestTask extends AsyncTask<String, Void, String> {
	
	private final String request;
	private final Socket socket;
	final ShareMedia media;
	
	//Constructor
	ServeRequestTask(ShareMedia ref, Socket sk, String req){
		
		media = ref;
		socket = sk;
		request = req;
		
	}

	//Perform this in Background
	protected String serveRequest(String... params) {
		
	  // serveMediaRequest writes the reply and closes the client in its own finally block, even on
	  // failure.
	  media.serveMediaRequest(socket, request);	 
	  
	  return "ok";
		
	}
	
	//Execute this in MainThread, upon finish.
	protected void onRequestServed(String result) {		
		
		
		
	}


	@Override
	protected String doInBackground(String... params) {
		
		return serveRequest(params);
		
	}


	@Override
	protected void onPostExecute(String result) {
		
		onRequestServed(result);
		
	}
	
}
