/*
 * Finds TVs in the background by trying one port on every address that shares the first three
 * parts of a base IP. Each host that answers is added to the shared device list, and the list is
 * updated on the main thread. scanSubnet takes the base from the activity's scan address or from
 * the phone's own IP, tries .0 through .254 in order, and posts a TvScanRefresher after each hit
 * so the list grows as it goes. onPostExecute passes the result to onScanFinished, which redraws
 * the list or shows the no-device layout and sets searchIdle to 1.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

class TvScanTask extends AsyncTask {

    //Member Vars
    final MainActivity activity;
    private final Context context;

    //Constructor
    TvScanTask(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    //Scan For Devices
    //=====================================================================================================================
    protected String scanSubnet(String... arg0) {
        try {
            String ip = null;
            // Passed to isPortOpen for each address. The scan-address branch below raises it to
            // 300.
            int timeout = 110;
            int port = 55000;
            Thread.sleep(1);
            // With sweepsScanAddress(), the scan covers the "scan_address" network with the longer timeout
            // instead of the phone's own subnet.
            if (activity.sweepsScanAddress()) {
                timeout = 300;
                ip = activity.scanAddress;
            } else { //Else retrieve the IP address of device
                ip = FancySettings.getLocalIpAddress(MainActivity.appContext);
            }
            // Numbers found TVs in discovery order, so names read "Vizio TV 1", "Vizio TV 2", and
            // so on.
            int ipcounter = 1;
            // With no local address, the fallback "127.0.0." still has three dots, so the parsing
            // below works and the loopback range is probed instead.
            if (ip == null) {
                ip = "127.0.0.";
            }
            //Keep the first three parts of the address
            int f = ip.indexOf(".");
            int g = ip.substring(f + 1, ip.length()).indexOf(".");
            int h = ip.substring(f + g + 2, ip.length()).indexOf(".");
            String subnetPrefix = ip.substring(0, (f + g) + h + 3);
            // This makes 255 probes, .0 through .254, one after another. Each waits up to the
            // timeout, so the total scan time grows with the timeout.
            for (int itr = 0; itr <= 254; itr++) {
                String newip = subnetPrefix + itr;
                if (FancySettings.isPortOpen(newip, port, timeout) == 1) {
                    System.out.println("Reachable ip is:" + newip);
                    // The entry holds the name, the address twice and the port. It ends with ';'
                    // to match the list format that the refreshers split on.
                    MainActivity.addDevice("Vizio TV " + ipcounter + "#" + newip + "#" + newip + "#" + port + ";");
                    MainActivity.mainHandler.post(new TvScanRefresher(this));
                    ipcounter++;
                }
                // Checked after every probe, so a cancel stops the sweep within one timeout. The
                // flag is not reset here.
                if (MainActivity.functionCanceled == 1) {
                    break;
                }
            }
            return "ok";
        } catch (Exception e) {
            System.out.println("INIT ERROR..");
        }
        return "ok";
    }
    //=====================================================================================================================

    //Display Scan Results
    //=====================================================================================================================
    protected void onScanFinished(String result) {
        String totDev = MainActivity.deviceList;
        // An empty list means no host answered, which switches the dialog to the no-device message
        // and layout.
        if (totDev.length() != 0) {
            MainActivity.deviceEntries = totDev.split(";");
            MainActivity.deviceEntryCount = MainActivity.deviceEntries.length;
            MainActivity.deviceAdapter.notifyDataSetChanged();
        } else {
            MainActivity.availText.setVisibility(View.GONE);
            MainActivity.noDeviceText.setVisibility(View.VISIBLE);
            MainActivity.noDeviceText.setText("!!! " + context.getResources().getString(R.string.noDevFound) + " !!!" + "\n" + context.getResources().getString(R.string.noTvDiscoveryWarning));

            RelativeLayout.LayoutParams saveButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            saveButtonParams.addRule(RelativeLayout.BELOW, R.id.noDevFound);
            saveButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            saveButtonParams.setMargins(0, 25, 0, 0);

            RelativeLayout.LayoutParams refreshButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            refreshButtonParams.addRule(RelativeLayout.BELOW, R.id.noDevFound);
            refreshButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // This layout matches the one in DlnaSearchTask except for the refresh button's right
            // margin, which is 32 dp converted to pixels for this screen.
            int rightMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, MainActivity.refreshButton.getResources().getDisplayMetrics());
            refreshButtonParams.setMargins(0, 25, rightMarginPx, 0);

            MainActivity.saveButton.setLayoutParams(saveButtonParams);
            MainActivity.refreshButton.setLayoutParams(refreshButtonParams);
        }

        MainActivity.waitImage.setAnimation(null);
        MainActivity.waitImage.setVisibility(View.INVISIBLE);
        // Lets the devices dialog's Refresh search again.
        MainActivity.searchIdle = 1;
    }
    //=====================================================================================================================

    //Do In Background
    //=====================================================================================================================
    @Override
    protected Object doInBackground(Object... params) {
        return scanSubnet(java.util.Arrays.copyOf(params, params.length, String[].class));
    }
    //=====================================================================================================================

    //Post Execute
    //=====================================================================================================================
    @Override
    protected void onPostExecute(Object result) {
        // scanSubnet only ever returns "ok", so the cast cannot fail.
        onScanFinished((String) result);
    }
    //=====================================================================================================================

}
