/*
 * Finds a TV on the local network in two steps, with the network work done off the UI thread. Mode
 * 1 multicasts an SSDP search and keeps the first reply in activity.ssdpReply. Back on the UI
 * thread, it cuts the host, port and description path out of that reply's URL before asking the
 * activity for step 2. Mode 2 requests that path from the TV over HTTP and reduces the response to
 * its friendlyName in activity.tvName. State passes through MainActivity fields, and the static
 * flags ssdpReplyHandled and descriptionRead let each step do its work only while they are 0.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;

import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Raw AsyncTask type, so doInBackground and onPostExecute deal in Object and are bridged to
 * discover and handleResult.
 */
class TvDiscoveryTask extends AsyncTask {

    /**
     * SSDP M-SEARCH with MX 4, sent as a single UDP datagram; the blank line at the end terminates
     * the request.
     */
    String searchRequest = "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN:\"ssdp:discover\"\r\nMX:4\r\nST:urn:samsung.com:device:RemoteControlReceiver:1\r\nCONTENT-LENGTH: 0\r\n\r\n";
    final MainActivity activity;
    private final int mode;

    TvDiscoveryTask(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    protected void onPreExecute() {
    }

    protected String discover(String... n) {

        // The datagram goes to activity.multicastAddress and ssdpPort, not to the HOST header
        // text.
        int multicastPort = activity.ssdpPort;

        if(mode==1){

            // Once handleResult sets ssdpReplyHandled to 1, later mode-1 runs send nothing.
            if(MainActivity.ssdpReplyHandled==0)
            {
                DatagramSocket datagramSocket = null;
                try {
                    datagramSocket = new DatagramSocket();

                    InetAddress inetAddress = InetAddress.getByName(activity.multicastAddress);

                    // Without this one-second timeout, receive would block the background thread
                    // for good when no device answers. The timeout exception lands in the catch
                    // and leaves ssdpReply as it was.
                    datagramSocket.setSoTimeout(1000);

                    // The character count is used as the byte length, which matches because the
                    // request is ASCII.
                    DatagramPacket searchPacket = new DatagramPacket(searchRequest.getBytes(),
                            searchRequest.length(), inetAddress, multicastPort);
                    datagramSocket.send(searchPacket);

                    // Only the first datagram is read; a reply longer than 2000 bytes is cut off.
                    byte[] buf = new byte[2000];
                    DatagramPacket packet = new DatagramPacket(buf, buf.length);
                    datagramSocket.receive(packet);

                    String ssdpResponse = new String(buf, 0, packet.getLength());

                    activity.ssdpReply = ssdpResponse;

                } catch (Exception ex) {
                    System.out.println("Fail...");
                } finally {
                    // Runs on success, timeout and any other failure, so the socket never outlives
                    // this call.
                    if (datagramSocket != null) datagramSocket.close();
                }
            }
        }else if (mode==2)
        {
            // Once handleResult sets descriptionRead to 1, later mode-2 runs open no connection.
            if(MainActivity.descriptionRead==0)
            {
                Socket socket1 = null;
                Socket socket2 = null;
                try
                {
                    // The host comes from tvAddress and the port from tvPort, both set by
                    // mode 1's handleResult. A null or non-numeric port throws
                    // NumberFormatException and ends in the catch.
                    socket1 = new Socket(activity.tvAddress,Integer.parseInt(activity.tvPort));
                    socket1.setSoTimeout(2000);

                    // HTTP/1.0 request for the path parsed in step 1.
                    String descriptionRequest = "GET /"+activity.descriptionPath+" HTTP/1.0\r\nHOST: "+activity.tvAddress+":"+activity.tvPort+"\r\nUSER-AGENT: SEC_HHP_M\r\nACCEPT-LANGUAGE: en-us\r\n\r\n";

                    PrintWriter out1 = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket1.getOutputStream())), true);

                    out1.print(descriptionRequest);
                    out1.flush();
                    byte[] buffer1 = new byte[2000];
                    // A single read keeps only the first chunk, up to 2000 bytes. If the TV closes
                    // the connection without sending anything, read returns -1, and substring(0,
                    // -1) throws into the catch.
                    int length1=socket1.getInputStream().read(buffer1);
                    activity.tvName=new String(buffer1);
                    activity.tvName = activity.tvName.substring(0, length1);
                    System.out.println("tvName inside bk:- "+activity.tvName);
                    socket1.close();

                    // Same request is sent once more on a fresh connection
                    socket2= new Socket(activity.tvAddress,Integer.parseInt(activity.tvPort));
                    socket2.setSoTimeout(2000);


                    PrintWriter out2 = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket2.getOutputStream())), true);

                    out2.print(descriptionRequest);
                    out2.flush();

                    byte[] buffer2 = new byte[2000];
                    // This second response overwrites the name text kept from the first
                    // connection.
                    int length2=socket2.getInputStream().read(buffer2);
                    activity.tvName=new String(buffer2);
                    activity.tvName = activity.tvName.substring(0, length2);
                    System.out.println("tvName inside bk-12: "+activity.tvName);
                    socket2.close();

                }catch (Exception e)
                {
                    System.out.println("its Failed-1");
                    // Closes whichever sockets were opened before the failure.
                    try { if (socket1 != null) socket1.close(); if (socket2 != null) socket2.close(); } catch (Exception ignored) { }
                }
            }
        }
        // The result is always "ok"; handleResult reads only activity fields and ignores it.
        return "ok";
    }

    protected void handleResult(String result) {

        if (mode == 1) {
            // ssdpReply stays null if no reply was ever stored, and then step 2 is never
            // requested.
            if (activity.ssdpReply != null) {
                if(MainActivity.ssdpReplyHandled==0)
                {
                    MainActivity.ssdpReplyHandled=1;

                    int x;
                    String rest;

                    // Keep up to 40 characters following the "//" of the location URL
                    x = activity.ssdpReply.indexOf("//");
                    if (x < 0) {
                        return;
                    }
                    x += 2;
                    rest = activity.ssdpReply.substring(x, Math.min(x + 40, activity.ssdpReply.length()));

                    activity.ssdpReply = rest;
                    rest = "";

                    x = activity.ssdpReply.indexOf(":");
                    // Each early return leaves the counter at 1 and skips runDiscoveryStep(2).
                    if (x < 0) {
                        return;
                    }
                    rest = activity.ssdpReply.substring(0, x);

                    activity.tvAddress = rest;
                    System.out.println("IP:- "+activity.tvAddress);


                    activity.ssdpReply = activity.ssdpReply.substring(x+1, activity.ssdpReply.length());


                    x = activity.ssdpReply.indexOf("/");
                    if (x < 0) {
                        return;
                    }
                    rest = activity.ssdpReply.substring(0, x);

                    activity.tvPort = rest;
                    System.out.println("Port:- "+activity.tvPort);

                    activity.ssdpReply = activity.ssdpReply.substring(x+1, activity.ssdpReply.length());


                    try
                    {
                        // Subtracting 1 drops the "\r" before the newline. With no newline inside
                        // the 40 kept characters, x is -2, substring throws, and the fallback path
                        // is used.
                        x = activity.ssdpReply.indexOf("\n")-1;
                        rest = activity.ssdpReply.substring(0, x);

                        activity.descriptionPath = rest;
                        System.out.println("Third:- "+activity.descriptionPath);

                    }catch (Exception e)
                    {
                        activity.descriptionPath = "smp_2_";
                    }

                    // Step 2 is requested only after host, port and path are all set.
                    activity.runDiscoveryStep(2);

                }

            }

        } else if (mode==2){
            if(activity.tvName != null)
            {
                if(MainActivity.descriptionRead==0)
                {
                    // The flag is set before parsing, so a failed parse is not retried.
                    MainActivity.descriptionRead=1;

                    int y;
                    String rest;

                    rest = activity.tvName;
                    // "friendlyName>" is 13 characters. If it is absent, indexOf gives -1, y
                    // becomes 12, and nothing is kept, so the name below falls back.
                    y =  rest.indexOf("friendlyName>") + "friendlyName>".length();
                    rest = rest.substring(y < "friendlyName>".length() ? rest.length() : y, rest.length());
                    try
                    {
                        // Example: "<friendlyName>Den TV</friendlyName>" yields "Den TV". Without
                        // a "<" after the name, substring throws and defaultTvName is used
                        // instead.
                        y = rest.indexOf("<");
                        rest = rest.substring(0, y);

                    }catch (Exception e)
                    {
                        rest = MainActivity.defaultTvName;
                    }

                    // The raw HTTP response in tvName is replaced by the extracted name or the
                    // default.
                    activity.tvName = rest;

                }

            }

        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Copies the varargs into a String[] for discover, which does not use them.
        return discover(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object result) {

        // The cast holds because discover returns a String.
        handleResult((String) result);

    }

}
