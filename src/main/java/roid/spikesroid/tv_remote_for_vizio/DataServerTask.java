package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Runs a blocking accept loop on the AsyncTask background thread. onPostExecute fires only after
 * the loop ends.
 */
public class DataServerTask extends AsyncTask<String, Void, Void> {
    final ShareMedia media;

    public DataServerTask(ShareMedia media) {
        this.media = media;
    }

    protected void onResult(Void result) {
        //result here is always null from the Void...
    }

    protected Void runServer(String... params) {
        // params[0] must be present. It is the destination path handed to handleClient for every
        // connection.
        String desFile = params[0];
        File outFile = new File(desFile);
        // Cleared first, so a failed bind leaves serverSocket null.
        media.serverSocket = null;
        try {
            // On the phone's Wi-Fi address only (the loopback address when it has none).
            media.serverSocket = new ServerSocket(media.serverPort, 50, InetAddress.getByName(media.getWifiIpAddress()));
            // Connections are served one at a time, and the next accept waits until handleClient
            // returns. The loop ends only when serverSocket becomes null or accept throws, as it
            // does when the socket is closed.
            while (media.serverSocket != null) {
                media.clientSocket = media.serverSocket.accept();
                // seperate method to handle each connection...
                media.handleClient(media.clientSocket, desFile);

            }
            System.out.println(">> Error: serverSocket was null <<");
        } catch (IOException ioE) {
            System.out.println("Data Server error....");
        }

        System.out.println("Server closed gracefully....");
        // method has to return something...
        return null;
    }

    protected Void doInBackground(String... params) {
        return runServer(params);
    }

    protected void onPostExecute(Void result) {
        onResult(result);
    }
}
