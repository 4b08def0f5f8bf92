/*
 * Searches for TVs on a background thread and reports what it finds. onPreExecute shows an
 * indeterminate progress dialog. doInBackground then either sweeps the local subnet, calling
 * canConnect on port 55000 for each address, or waits for one discovery reply. Each hit is
 * appended to discoveredDevices and counted in deviceCount. onPostExecute dismisses the dialog
 * and, based on adState and deviceCount, shows the device list or a dialog explaining what to try.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.Toast;

class NetworkScanTask extends AsyncTask<Void, Void, Void> {

    final FindTvStartClickListener listener;
    /**
     * With adState 2, mode 1 waits for a discovery reply and mode 2 sweeps the subnet. Any other
     * value does neither.
     */
    private final int mode;

    NetworkScanTask(FindTvStartClickListener listener, int mode) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        try {
            RemoteConfig.scanInProgress = 1;
            Thread.sleep(1);
            // Per-address connect timeout for the sweep. It stays at 110 ms unless the
            // scan-address setting forces 300 ms.
            int timeoutMs = 110;
            int searchMode = mode;
            String ipAddr = "127.0.0.";
            // With sweepsScanAddress(), the scan is forced to a full sweep of the "scan_address" setting's
            // network with a longer 300 ms timeout.
            if (listener.activity.sweepsScanAddress()) {
                searchMode = 2;
                listener.activity.adState = 2;
                timeoutMs = 300;
                ipAddr = listener.activity.scanAddress;
            } else
                ipAddr = listener.activity.getIpAddress();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(listener.activity);
            SharedPreferences.Editor editor = preferences.edit();
            // Stays "127.0.0." only when ipAddr is null. Otherwise the address must contain at
            // least three dots for the cuts below to work.
            String localSubnet = "127.0.0.";
            if (listener.activity.adState == 2) {
                if (ipAddr != null) localSubnet = ipAddr;
                int dot1 = localSubnet.indexOf(".");
                int dot2 = localSubnet.substring(dot1 + 1, localSubnet.length()).indexOf(".");
                int dot3 = localSubnet.substring(dot1 + dot2 + 2, localSubnet.length()).indexOf(".");
                localSubnet = localSubnet.substring(0, dot1 + dot2 + dot3 + 3);
                if (searchMode == 2) {
                    // The attempt is recorded with a synchronous commit before the sweep starts,
                    // so it is saved even if the sweep is interrupted.
                    editor.putString("autoDisTried2", "1");
                    editor.commit();
                    int lastOcet = 0;
                    // Tries last octets 0 through 254 in turn, which is 255 addresses. Each one
                    // can wait up to timeoutMs.
                    while (lastOcet <= 254) {
                        String testIP = localSubnet + lastOcet;
                        if (listener.activity.canConnect(testIP, 55000, timeoutMs) == 1) {
                            // The address is written before ")" in the label, and
                            // FindTvItemClickListener later reads the text between "(" and ")" to
                            // get it back. discoveredDevices and deviceCount are only appended to
                            // in this task and never cleared.
                            listener.activity.discoveredDevices.add(listener.activity.conRightMessage1 + testIP + ")");
                            listener.activity.deviceCount = listener.activity.deviceCount + 1;
                            listener.activity.vibrator.vibrate(700);
                            // The UI message is the running count followed by the same label text,
                            // e.g. "2 " plus the label.
                            listener.activity.runOnUi(listener.activity.deviceCount + " " + listener.activity.conRightMessage1 + testIP + ")", listener.activity);
                        }
                        lastOcet++;
                    }
                } else if (searchMode == 1) {
                    editor.putString("autoDisTried1", "1");
                    editor.commit();
                    // Discovery state and counters are cleared before waitForDiscovery. A nonzero
                    // descriptionRead afterwards counts as one found device.
                    listener.activity.ssdpReply = null;
                    listener.activity.attemptCount = 0;
                    MainActivity.ssdpReplyHandled = 0;
                    MainActivity.descriptionRead = 0;
                    listener.activity.waitForDiscovery();
                    if (MainActivity.descriptionRead != 0) {
                        listener.activity.discoveredDevices.add(listener.activity.conRightMessage1 + listener.activity.tvAddress + ")" + "\n\t\t" + listener.activity.tvName);
                        listener.activity.deviceCount++;
                        listener.activity.vibrator.vibrate(700);
                        listener.activity.runOnUi(listener.activity.deviceCount + " " + listener.activity.conRightMessage1 + listener.activity.tvAddress + ")", listener.activity);
                        // The name of the TV found by discovery is saved as deviceName.
                        editor.putString("deviceName", listener.activity.tvName);
                        editor.commit();
                    }
                }
            } else if (listener.activity.adState == 1) {
                // In adState 1 and 0 no network search runs. Only the hint is set, and the count
                // check below still decides tvFound.
                SharedState.tvFound = 0;
                listener.activity.findTvHints[0] = listener.activity.noTvDiscoveryWarning;
            } else if (listener.activity.adState == 0) {
                SharedState.tvFound = 0;
                listener.activity.findTvHints[0] = listener.activity.firstAddress;
            }
            // tvFound ends as 1 when any device was found, else 0. With none found,
            // conWrongMessage also replaces the hints set for states 0 and 1.
            if (listener.activity.deviceCount > 0)
                SharedState.tvFound = 1;
            else if ((listener.activity.deviceCount == 0)) {
                listener.activity.findTvHints[0] = listener.activity.conWrongMessage;
                SharedState.tvFound = 0;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        // Runs on the UI thread after doInBackground returns and hands straight to onScanFinished.
        onScanFinished(v);
    }

    protected void onScanFinished(Void v) {
        // Cleared first, so a new scan is allowed even if no result dialog is shown below.
        RemoteConfig.scanInProgress = 0;
        // Results are shown only while a progress dialog reference exists. If progressDialog is
        // null, nothing is displayed.
        if (listener.activity.progressDialog != null) {
            // If dismiss throws, the exception is ignored and progressDialog keeps its reference.
            try {
                listener.activity.progressDialog.dismiss();
                listener.activity.progressDialog = null;
            } catch (Exception exc) {
            }
            // No dialog is shown once the activity is finishing.
            if (listener.activity.isFinishing()) return;
            if (listener.activity.adState == 0)
                listener.activity.showSingleButtonDialog(MainActivity.appContext, listener.activity.findTvTitle, listener.activity.noInternetMessageShort, 0);
            else if (listener.activity.adState == 1)
                listener.activity.showSingleButtonDialog(MainActivity.appContext, listener.activity.findTvTitle, listener.activity.noTvDiscoveryWarning, 0);
            else if (listener.activity.adState == 2) {
                // Any found device opens the device list. With none, the message also names the IR
                // mode strings when irAvailable is 1, and otherwise suggests the other mode.
                if (listener.activity.deviceCount != 0)
                    listener.activity.showFindTvDialog(0, 1);
                else if (AppSettings.irAvailable == 1) {
                    listener.activity.showSingleButtonDialog(MainActivity.appContext, listener.activity.findTvTitle, listener.activity.conWrongMessage + "\n\n\n" + "\"" + listener.activity.manualTitle + "\"" + "\nOR\n"
                            + "\"" + listener.activity.getResources().getString(R.string.tryIRmode1)
                            + "\n" + listener.activity.getResources().getString(R.string.tryIRmode2) + "\"" + "\n", 1);
                    Toast.makeText(MainActivity.appContext, listener.activity.getResources().getString(R.string.tryIRmode1)
                            + "\n" + listener.activity.getResources().getString(R.string.tryIRmode2), Toast.LENGTH_SHORT).show();
                } else {
                    listener.activity.showSingleButtonDialog(MainActivity.appContext, listener.activity.findTvTitle, listener.activity.conWrongMessage + "\n\n\n" + "\"" + listener.activity.manualTitle + "\"" + "\n\n", 1);
                    Toast.makeText(MainActivity.appContext, listener.activity.getResources().getString(R.string.tryOthermode), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onPreExecute() {
        // Created on the UI thread before the background work starts. Cancelling it only hides the
        // dialog: the task keeps running, and onScanFinished still sees a non-null progressDialog
        // and shows the result.
        listener.activity.progressDialog = new ProgressDialog(listener.activity, ProgressDialog.THEME_HOLO_LIGHT);
        listener.activity.progressDialog.setTitle(listener.activity.newText5);
        listener.activity.progressDialog.setMessage(listener.activity.newText6);
        listener.activity.progressDialog.setCancelable(true);
        listener.activity.progressDialog.setIndeterminate(true);
        listener.activity.progressDialog.show();
    }

}
