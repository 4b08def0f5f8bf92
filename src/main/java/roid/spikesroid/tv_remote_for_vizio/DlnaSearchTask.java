/*
 * Runs a UDP multicast device search in the background and collects the replies in the shared
 * MainActivity.deviceList string. doInBackground calls scanDevices, which sends
 * MainActivity.searchMessage once and then reads replies until a receive times out, something
 * throws, searchStopped becomes 1 or functionCanceled is set. MainActivity helpers parse each
 * reply into deviceList, and a refresher is posted to the main handler according to mode.
 * onPostExecute passes the result to showSearchResults on the main thread, which updates the lists
 * or picks a device and then sets searchIdle to 1. Every piece of shared state is a MainActivity
 * static or an activity field.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

class DlnaSearchTask extends AsyncTask{

    //Member Vars
    final MainActivity activity;
    /**
     * Decides where results go: 1 refreshes the main device adapter, 2 adds a phone entry and
     * refreshes deviceAdapter2, and 3 updates no list but saves one matching device through
     * saveShareDevice.
     */
    private final int mode;
    /**
     * Decides how a reply is parsed: 0 goes through parseDiscoveryResponse, and 1 keeps only
     * replies that mention "rootdevice".
     */
    private final int type;
    private final Context context;

    //Constructor
    DlnaSearchTask(MainActivity activity, int mode, int type, Context context){
        this.activity = activity;
        this.mode = mode;
        this.type = type;
        this.context = context;
    }

    //Scan For Devices
    //=====================================================================================================================
    protected String scanDevices(String... arg0){
        //This is a Dummy Device Only For explain how MyDeviceMode Works In Home Screen !! [START]
        if(mode == 2){
            // Entries use '#' between fields and end with ';'. Putting this entry first means a
            // mode 2 list always holds at least one entry, which showSearchResults relies on when
            // it tests for fewer than two.
            MainActivity.deviceList = "My Device ("+Build.MANUFACTURER+")#"+ Build.MODEL + "#null#null#null#null#phoneMode;"+MainActivity.deviceList;
        }
        //This is a Dummy Device Only For explain how MyDeviceMode Works In Home Screen !! [END]
        InetAddress ia = null;
        String sendMsg = MainActivity.searchMessage;
        DatagramPacket sendPack, recvPack = null;
        byte[] rcvByte = null;
        try {
            MainActivity.datagramSocket = new DatagramSocket();
            ia = InetAddress.getByName(activity.multicastAddress);
            // Each receive below blocks for at most 7000 ms. The SocketTimeoutException that
            // follows is the normal way the loop ends once the network goes quiet.
            MainActivity.datagramSocket.setSoTimeout(7000);
            sendPack = new DatagramPacket(sendMsg.getBytes(), sendMsg.length(), ia, activity.ssdpPort);// the "ssdp_port" setting, UPnP's 1900 by default
            MainActivity.datagramSocket.send(sendPack);//Send Packet
            // Each reply is read into this 5000-byte buffer, which is reused. Datagrams longer
            // than the buffer are cut to its size.
            rcvByte = new byte[5000];
            recvPack = new DatagramPacket(rcvByte, rcvByte.length);
        } catch (Exception e) {
            System.out.println("INIT ERROR..");
            // After a failed setup the packet is null, so the first receive throws at once and the
            // search ends instead of waiting.
            recvPack = null;
        }
        // Another thread can set this to 1 to stop the loop. It is reset to 0 on both normal
        // exits, so the next search starts clear.
        MainActivity.searchStopped = 0;
        search:
        {
            try {
                // The loop ends in one of four ways: searchStopped is 1 after a reply, a cancel
                // flag is seen, a receive times out, or any other exception occurs. Both flags are
                // checked only after a packet arrives, so a stop request waits for the next reply
                // or the timeout.
                do {
                    System.out.println("Before receive..");
                    MainActivity.datagramSocket.receive(recvPack);//Receive Packet
                    System.out.println("After receive..");
                    //Rcvd Data After Sending UDP Req
                    MainActivity.receivedMessage = new String(rcvByte, 0, recvPack.getLength());
                    System.out.println("<<==================>>Rcvd Msg Per Req:-\n"+MainActivity.receivedMessage);
                    System.out.println("functionCanceled: " +MainActivity.functionCanceled);
                    // The cancel check runs before parsing, so the packet that arrives with it is
                    // dropped. The flag is cleared here and the labelled break skips the reset and
                    // close below.
                    if(MainActivity.functionCanceled == 1){
                        MainActivity.functionCanceled = 0;
                        MainActivity.datagramSocket.close();
                        break search;
                    }
                    if(type == 0){
                        MainActivity.parseDiscoveryResponse(MainActivity.receivedMessage, "RemoteControlReceiver", type);
                    }
                    else if(type == 1){
                        // The match ignores case, so "RootDevice" and "ROOTDEVICE" both pass.
                        if(MainActivity.receivedMessage.toLowerCase().contains("rootdevice")){
                            MainActivity.parseLocationResponse(MainActivity.receivedMessage, type);
                        }
                    }
                    System.out.println("totDlnaDevices String appended to:-\n"+MainActivity.deviceList);
                    //Refresh the List View
                    if(mode == 1){
                        // The adapters are redrawn on the main thread through the handler, because
                        // this code runs on the background thread.
                        MainActivity.mainHandler.post(new DeviceListRefresher(this));
                    }
                    else if(mode==2){
                        MainActivity.mainHandler.post(new DlnaListRefresher(this));
                    }
                    else if(mode==3){
                        // Mode 3 has no list to redraw, so only the shared entry array is
                        // refreshed here. The count is recomputed later in showSearchResults.
                        MainActivity.deviceEntries = MainActivity.deviceList.split(";");
                    }
                } while(MainActivity.searchStopped != 1);
                MainActivity.searchStopped = 0;
                MainActivity.datagramSocket.close();
            } catch (Exception e) {
                MainActivity.searchStopped = 0;
                System.out.println("CAME OUT FROM EXCEPTION CONDITION..");
                MainActivity.datagramSocket.close();
            }
        }
        // The timer is cancelled on every path out of the search block, including cancellation.
        activity.searchTimer.cancel();
        return "ok";
    }
    //=====================================================================================================================

    //Show Scan Results
    //=====================================================================================================================
    protected void showSearchResults(String result){
        String totDev = MainActivity.deviceList;
        if(totDev.length()!=0){
            MainActivity.deviceEntries = totDev.split(";");
            MainActivity.deviceEntryCount = MainActivity.deviceEntries.length;
            if(mode == 1){
                MainActivity.deviceAdapter.notifyDataSetChanged();
            }
            else if(mode == 2){
                MainActivity.deviceEntries = MainActivity.deviceList.split(";");
                MainActivity.deviceEntryCount = MainActivity.deviceEntries.length;
                // In mode 2 the phone entry is always first, so a count below two means no other
                // device replied.
                if(MainActivity.deviceEntryCount<2){
                    MainActivity.availText.setVisibility(View.GONE);
                    MainActivity.noDeviceText.setVisibility(View.VISIBLE);
                    MainActivity.noDeviceText.setText("!!! "+context.getResources().getString(R.string.noDevFound)+" !!!"+"\n"+context.getResources().getString(R.string.noTvDiscoveryWarning));
                    // The no-device layout puts the save button centred below the noDevFound view
                    // with a 25 px top margin. The refresh button goes right-aligned beside it,
                    // with a right margin of 5 dp converted to pixels for this screen.
                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params2.addRule(RelativeLayout.BELOW, R.id.noDevFound);
                    params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params2.setMargins(0, 25, 0, 0);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.BELOW, R.id.noDevFound);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    int px5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, MainActivity.refreshButton.getResources().getDisplayMetrics());
                    params.setMargins(0, 25, px5, 0);
                    MainActivity.saveButton.setLayoutParams(params2);
                    MainActivity.refreshButton.setLayoutParams(params);
                }
                activity.deviceAdapter2.notifyDataSetChanged();
            }
            else if(mode == 3){
                // When an IP is saved, only the entry whose address field matches it is saved. If
                // none matches, nothing is saved.
                if(AppSettings.savedIp.length()!=0){
                    for(int i=0;i<MainActivity.deviceEntries.length;i++){
                        String val = MainActivity.deviceEntries[i];
                        // The address is taken as the field before the last '#'. For "a#b#c",
                        // cutting at the last '#' leaves "a#b", and the text after its last '#' is
                        // "b".
                        int d = val.lastIndexOf("#");
                        val = val.substring(0, d);
                        int e = val.lastIndexOf("#");
                        String ip = val.substring(e+1, val.length());
                        if(ip.equals(AppSettings.savedIp)){
                            System.out.println("IP WAS "+AppSettings.savedIp+", SO SET THIS ONE ONLY");
                            activity.saveShareDevice(MainActivity.deviceEntries[i], context);
                            break;
                        }
                    }
                }
                else{
                    System.out.println("NO IP FOUND, SO SET THE FIRST ONE");
                    // When no IP is saved, the first entry wins. In this branch the list is known
                    // to be non-empty.
                    activity.saveShareDevice(MainActivity.deviceEntries[0], context);
                }
            }
        }
        else{
            if(mode != 3){
                MainActivity.availText.setVisibility(View.GONE);
                MainActivity.noDeviceText.setVisibility(View.VISIBLE);
                MainActivity.noDeviceText.setText("!!! "+context.getResources().getString(R.string.noDevFound)+" !!!"+"\n"+context.getResources().getString(R.string.noTvDiscoveryWarning));
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params2.addRule(RelativeLayout.BELOW, R.id.noDevFound);
                params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params2.setMargins(0, 25, 0, 0);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, R.id.noDevFound);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                int px5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, MainActivity.refreshButton.getResources().getDisplayMetrics());
                params.setMargins(0, 25, px5, 0);
                MainActivity.saveButton.setLayoutParams(params2);
                MainActivity.refreshButton.setLayoutParams(params);
            }
        }
        // Mode 3 shows no progress indicator, so the wait image is left as it is.
        if(mode == 3){}
        else{
            MainActivity.waitImage.setAnimation(null);
            MainActivity.waitImage.setVisibility(View.INVISIBLE);
        }
        // Set on every path, so a new search can be started once this one has reported.
        MainActivity.searchIdle = 1;
        System.out.println("<< Thread closed >>");
    }
    //=====================================================================================================================

    @Override
    protected Object doInBackground(Object... params) {
        // AsyncTask hands over Object[], and Arrays.copyOf turns it into the String[] that
        // scanDevices takes. Any argument that is not a String makes it throw ArrayStoreException.
        return scanDevices(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object result) {
        // scanDevices always returns "ok", so this cast always succeeds and results are shown even
        // after a failed search.
        showSearchResults((String) result);
    }
}
